/*
 * Forwards startup, lifecycle, share-app checks and activity results to UMConfigure, MobclickAgent
 * and UMShareAPI. preInit and init read the UMENG entry of MobPlatformConfig.
 * MobPlatformConfig.setUMENG must therefore run before them, or the id and secret passed on are
 * null.
 */
package com.obderen.component.mob.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMDelegateConfigure {

    /**
     * Logging is switched on every time; muteCatch true turns off MobclickAgent's
     * uncaught-exception capture, and false leaves that setting untouched.
     */
    public void preInit(Application context, String channelId, boolean muteCatch) {
        UMConfigure.preInit(context,
                MobPlatformConfig.getPlatform(MOB_PLATFORM.UMENG).getAppId(),
                channelId);
        UMConfigure.setLogEnabled(true);
        if (muteCatch) {
            MobclickAgent.setCatchUncaughtExceptions(false);
        }
    }

    /**
     * Passes the UMENG app id and secret with the phone device type, turns on automatic page
     * collection and tells the Tencent SDK that permission is granted.
     */
    public void init(Application context, String channelId) {
        MobPlatformConfig.APPIDPlatform platform = MobPlatformConfig.getPlatform(MOB_PLATFORM.UMENG);
        UMConfigure.init(context, platform.getAppId(), channelId,
                UMConfigure.DEVICE_TYPE_PHONE, platform.getAppSecret());
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        Tencent.setIsPermissionGranted(true);
    }

    public void submitPolicyGranted(Context context) {
        UMConfigure.submitPolicyGrantResult(context, true);
    }

    /**
     * Asks the UMShareAPI instance for this activity whether the app for the given SHARE_MEDIA is
     * installed; isWXInstalled does the same for WEIXIN.
     */
    public boolean isQQInstalled(Activity activity) {
        UMShareAPI shareAPI = UMShareAPI.get(activity);
        return shareAPI.isInstall(activity, SHARE_MEDIA.QQ);
    }

    public boolean isWXInstalled(Activity activity) {
        UMShareAPI shareAPI = UMShareAPI.get(activity);
        return shareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    /**
     * onResume and onPause forward to MobclickAgent and belong in the matching lifecycle methods
     * of the same Activity.
     */
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * Hands every activity result to the UMShareAPI instance for this activity, whatever the
     * request code.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
