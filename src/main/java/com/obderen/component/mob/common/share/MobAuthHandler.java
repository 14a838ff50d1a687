/*
 * Wraps UMShareAPI for third-party login. deleteOauth and getAuthData map a MOB_PLATFORM to a
 * SHARE_MEDIA and check that the client app is installed. They then store the platform and
 * callback and start the SDK call with this object as listener. The SDK later calls onComplete,
 * onError or onCancel, which forward to the stored MobAuthInterface together with the stored
 * platform. The host Activity must pass its onActivityResult through so the SDK can finish, and
 * must call release when it is done.
 */
package com.obderen.component.mob.common.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class MobAuthHandler implements UMAuthListener {
    private final Activity mActivity;
    private MobAuthInterface mAuthInterface;
    /**
     * Platform of the latest started request; the callbacks report this value, not the SHARE_MEDIA
     * the SDK passes back.
     */
    private MOB_PLATFORM mPlatform;
    private UMShareAPI mUMShareAPI;

    public MobAuthHandler(Activity activity) {
        mActivity = activity;
        UMShareConfig shareConfig = new UMShareConfig();
        // Makes getPlatformInfo ask for authorisation each time it fetches user info.
        shareConfig.isNeedAuthOnGetUserInfo(true);
        mUMShareAPI = UMShareAPI.get(activity);
        mUMShareAPI.setShareConfig(shareConfig);
    }

    /**
     * 清除授权
     *
     * @param platform      {@link MOB_PLATFORM}
     * @param authInterface {@link MobAuthInterface}
     */
    public boolean deleteOauth(MOB_PLATFORM platform, MobAuthInterface authInterface) {
        SHARE_MEDIA shareMedia = getShareMedia(platform);
        if (isInstalled(shareMedia)) {
            mPlatform = platform;
            this.mAuthInterface = authInterface;
            mUMShareAPI.deleteOauth(mActivity, shareMedia, this);
            return true;
        }
        return false;
    }

    /**
     * 授权登录获取用户信息
     *
     * @param platform      {@link MOB_PLATFORM}
     * @param authInterface {@link MobAuthInterface}
     */
    public boolean getAuthData(MOB_PLATFORM platform, MobAuthInterface authInterface) {
        SHARE_MEDIA shareMedia = getShareMedia(platform);
        if (isInstalled(shareMedia)) {
            // Stored before the SDK call so that the callbacks can find them; a second request
            // made before the first finishes overwrites both.
            mPlatform = platform;
            this.mAuthInterface = authInterface;
            mUMShareAPI.getPlatformInfo(mActivity, shareMedia, this);
            return true;
        }
        if (this.mAuthInterface != null) {
            this.mAuthInterface.onAuthFail(mPlatform, "应用未安装");
        }
        return false;
    }

    /**
     * 响应回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mUMShareAPI != null) {
            mUMShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // The SDK's string map is serialised to JSON and parsed back into MobAuthData, so keys
        // such as screen_name land in the matching fields and keys with no matching field are
        // dropped.
        String jsonString = JSONObject.toJSONString(data);
        MobAuthData authData = JSONObject.parseObject(jsonString, MobAuthData.class);
        if (this.mAuthInterface != null){
            this.mAuthInterface.onAuthComplete(mPlatform, authData);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        if (this.mAuthInterface != null) {
            this.mAuthInterface.onAuthFail(mPlatform, "失败：" + t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        if (this.mAuthInterface != null) {
            this.mAuthInterface.onAuthFail(mPlatform, "取消了");
        }
    }

    /**
     * Finds the SHARE_MEDIA whose getName equals the platform's name, and falls back to WEIXIN
     * rather than null when none matches.
     */
    private SHARE_MEDIA getShareMedia(MOB_PLATFORM platform) {
        String name = platform.getName();
        SHARE_MEDIA[] shareMedia = SHARE_MEDIA.values();
        for (SHARE_MEDIA smTemp : shareMedia) {
            if (TextUtils.equals(name, smTemp.getName())) {
                return smTemp;
            }
        }
        return SHARE_MEDIA.WEIXIN;
    }

    private boolean isInstalled(SHARE_MEDIA shareMedia) {
        // Short-circuits on null, so the SDK install check is never called without a media.
        boolean isInstalled = shareMedia != null && mUMShareAPI.isInstall(mActivity, shareMedia);
        return isInstalled;
    }

    public void release() {
        if (mUMShareAPI != null) {
            mUMShareAPI.release();
            mUMShareAPI = null;
        }
        if (mAuthInterface != null) {
            mAuthInterface = null;
        }
    }
}
