/*
 * Process-wide holder that starts the X5 engine: init keeps the application context, calls
 * QbSdk.initX5Environment with this object as callback, allows engine downloads without Wi-Fi, and
 * passes loader options through initTbsSettings. The engine reports back through
 * onCoreInitFinished and onViewInitFinished, the latter recording whether the X5 core is in use.
 */
package com.obderen.business.web;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class WebAgent implements QbSdk.PreInitCallback {
    /**
     * Created on the first getInstance call, under a lock on the class.
     */
    private static WebAgent sInstance;
    private Context mBaseContext;
    /**
     * Holds the isX5 flag from onViewInitFinished; false until that callback arrives.
     */
    private boolean initFinished;

    private WebAgent() {
    }

    public static WebAgent getInstance() {
        if (sInstance == null) {
            synchronized (WebAgent.class) {
                if (sInstance == null) {
                    sInstance = new WebAgent();
                }
            }
        }
        return sInstance;
    }

    public void init(Application agentContext) {
        mBaseContext = agentContext.getApplicationContext();
        initQbSdk(agentContext);
        initCrashStrategy(agentContext);
        initTbsSetting();
    }

    private void initQbSdk(Application agentContext) {
        QbSdk.initX5Environment(agentContext, this);
        QbSdk.setDownloadWithoutWifi(true);
    }

    private void initTbsSetting() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    private void initCrashStrategy(Application agentContext) {
    }

    @Override
    public void onCoreInitFinished() {

    }

    @Override
    public void onViewInitFinished(boolean isX5) {
        // Stores whether the X5 core loaded; false here means the engine fell back.
        this.initFinished = isX5;
        Log.w("onViewInitFinished", "onViewInitFinished is " + isX5);
    }
}
