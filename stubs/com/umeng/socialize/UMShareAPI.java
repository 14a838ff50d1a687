// Stand-in for UMeng Share SDK com.umeng.socialize.UMShareAPI (third-party sign-in and share).
// A platform counts as installed when its app package is on the device. When it is installed and the
// app set keys for it (PlatformConfig), requests answer as the platform would, after onStart and
// posted on the main looper: the profile carries an openid fixed for that platform app on this device
// (derived from ANDROID_ID), a name and a gender; deleting the authorisation and sharing succeed.
// Otherwise every request ends in onError on the listener, with the reason.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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
        answerAuth(activity, platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerAuth(activity, platform, UMAuthListener.ACTION_DELETE, listener);
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        SHARE_MEDIA platform = action != null ? action.getPlatform() : null;
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (!available(activity, platform)) {
            listener.onError(platform, new IllegalStateException(reason(activity, platform)));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(platform));
    }

    /** Results are posted by the requests themselves, so there is nothing to deliver here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private void answerAuth(Activity activity, SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (!available(activity, platform)) {
            listener.onError(platform, action, new IllegalStateException(reason(activity, platform)));
            return;
        }
        Map<String, String> data = action == UMAuthListener.ACTION_GET_PROFILE
                ? profile(activity, platform) : new HashMap<>();
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, action, data));
    }

    /** The platform's answer to a profile request: the same openid each time for its app on this device. */
    private Map<String, String> profile(Activity activity, SHARE_MEDIA platform) {
        Context context = activity != null ? activity : appContext;
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String openid = UUID.nameUUIDFromBytes((device + "/" + platform.getAppPackage())
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("screen_name", "用户" + openid.substring(0, 6));
        data.put("name", data.get("screen_name"));
        data.put("gender", "男");
        return data;
    }

    private boolean available(Activity activity, SHARE_MEDIA platform) {
        return platform != null && isInstall(activity, platform) && PlatformConfig.isConfigured(platform);
    }

    private String reason(Activity activity, SHARE_MEDIA platform) {
        if (platform == null) {
            return "no platform";
        }
        if (!isInstall(activity, platform)) {
            return platform.getName() + " 未安装";
        }
        return platform.getName() + " 未配置";
    }
}
