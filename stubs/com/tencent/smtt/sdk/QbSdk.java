/*
 * Stand-in for Tencent's X5 web SDK set-up (com.tencent.tbs:tbssdk). The served SDK probes the device and
 * downloads its engine from outside servers when initialised; here the system WebView is the engine, so
 * the callbacks report that the X5 core is not in use.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    public static void initTbsSettings(Map<String, Object> map) {
    }
}
