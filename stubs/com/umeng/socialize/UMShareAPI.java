// Stand-in for UMeng Share SDK com.umeng.socialize.UMShareAPI (third-party sign-in and share).
// No platform client is built in: a platform counts as installed only when its app package is on
// the device, and every sign-in or share request ends in onError on the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI sInstance;

    private final Context appContext;

    private UMShareAPI(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (platform == null) {
            return false;
        }
        Context context = activity != null ? activity : appContext;
        try {
            context.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        failAuth(activity, platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        failAuth(activity, platform, UMAuthListener.ACTION_DELETE, listener);
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        SHARE_MEDIA platform = action != null ? action.getPlatform() : null;
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, new IllegalStateException(reason(activity, platform)));
    }

    /** No request is ever left waiting for a platform app, so there is no result to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private void failAuth(Activity activity, SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, action, new IllegalStateException(reason(activity, platform)));
    }

    private String reason(Activity activity, SHARE_MEDIA platform) {
        if (platform == null) {
            return "no platform";
        }
        if (!isInstall(activity, platform)) {
            return platform.getName() + " 未安装";
        }
        if (!PlatformConfig.isConfigured(platform)) {
            return platform.getName() + " 未配置";
        }
        return platform.getName() + " client is not available in this build";
    }
}
