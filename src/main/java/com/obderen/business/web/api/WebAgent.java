/*
 * Starts the QbSdk web environment once for the whole app and records whether view setup
 * succeeded. init stores the application context, registers this object as the pre-init callback,
 * and then applies the loader settings. onViewInitFinished later saves the result.
 */
package com.obderen.business.web.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class WebAgent implements QbSdk.PreInitCallback {
	private static WebAgent sInstance;
	private Context mBaseContext;
	private boolean initFinished;

	private WebAgent() {}

	/**
	 * Double-checked locking, so at most one instance is created even when first calls come from
	 * several threads.
	 */
	public static WebAgent getInstance() {
		if (null == sInstance) {
			synchronized (WebAgent.class) {
				if (null == sInstance) {
					sInstance = new WebAgent();
				}
			}
		}
		return sInstance;
	}


	public void init(Application context) {
		// The application context is kept instead of the passed object, so the singleton holds no
		// shorter-lived context.
		this.mBaseContext = context.getApplicationContext();
		initQbSdk(context);
		initCrashStrategy(context);
		initTbsSetting();
	}

	private void initCrashStrategy(Application context) {

	}

	private void initQbSdk(Application context) {
		QbSdk.initX5Environment(context, this);
		QbSdk.setDownloadWithoutWifi(true);
	}

	private void initTbsSetting() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("use_speedy_classloader", true);
		map.put("use_dexloader_service", true);
		QbSdk.initTbsSettings(map);
	}

	@Override
	public void onViewInitFinished(boolean b) {
		// Saves the success flag passed by the SDK.
		initFinished = b;
		Log.w("onViewInitFinished", "onViewInitFinished is " + b);
	}

	@Override
	public void onCoreInitFinished() {
	}
}
