/*
 * Runs third-party login and de-authorization through the Umeng UMShareAPI for one Activity and
 * passes the results to a MobAuthInterface. Each request maps a MOB_PLATFORM to a SHARE_MEDIA and
 * checks that the client app is installed. It then stores the platform and callback in fields and
 * hands itself to UMShareAPI as the UMAuthListener. The listener methods read those fields, so a
 * newer request replaces the target of any pending one. The host Activity must forward
 * onActivityResult and call release when done.
 */
package com.cytaren.mobile.engine.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.cytaren.mobile.share.MobAuthData;
import com.cytaren.mobile.share.MobAuthInterface;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方授权
 */
public class MobAuthHandler implements UMAuthListener {

    private final Activity mActivity;
    private UMShareAPI mUMShareAPI;

    /**
     * Callback and platform of the latest started request; every listener method reports to this
     * callback with this platform, whatever share_media Umeng passes.
     */
    private MobAuthInterface mAuthInterface;
    private MOB_PLATFORM mPlatform;

    public MobAuthHandler(Activity activity) {
        this.mActivity = activity;
        // Sets Umeng to run an authorization step whenever user info is requested, which
        // getAuthData relies on.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        this.mUMShareAPI = UMShareAPI.get(activity);
        mUMShareAPI.setShareConfig(config);
    }

    /**
     * 删除授权
     * @param platform 删除平台
     * @param authInterface 授权回调接口
     * @return true  ：授权开始    false：授权不成功
     */
    public boolean deleteOauth(MOB_PLATFORM platform, MobAuthInterface authInterface) {
        // When the app is missing this returns false and calls no listener at all, unlike
        // getAuthData.
        SHARE_MEDIA weixin = getShareMedia(platform);
        if (isInstalled(weixin) ) {
            // Set before the Umeng call so the callbacks it triggers report this platform to this
            // listener.
            this.mPlatform = platform;
            this.mAuthInterface = authInterface;
            mUMShareAPI.deleteOauth(mActivity, weixin, this);
            return true;
        }
        return false;
    }

    /**
     * 获取帐户
     *
     * @param platform      平台
     * @param authInterface 授权回调
     */
    public boolean getAuthData(MOB_PLATFORM platform, MobAuthInterface authInterface) {
        SHARE_MEDIA weixin = getShareMedia(platform);
        if (isInstalled(weixin)) {
            this.mPlatform = platform;
            this.mAuthInterface = authInterface;
            mUMShareAPI.getPlatformInfo(mActivity, weixin, this);
        } else {
            // Only a listener from an earlier request hears this; callers report the false
            // return themselves.
            if (mAuthInterface != null) {
                mAuthInterface.onAuthFail(mPlatform, "应用未安装");
            }
            return false;
        }
        return true;
    }

    /**
     * The host Activity must call this from its own onActivityResult so Umeng can deliver the
     * result to this listener; it does nothing after release.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mUMShareAPI != null) {
            mUMShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

        // Round-trips Umeng's result map through fastjson so each map key fills the MobAuthData
        // property of the same name.
        MobAuthData data = JSONObject.parseObject(JSONObject.toJSONString(map),
                MobAuthData.class);

        if (mAuthInterface != null) {
            mAuthInterface.onAuthComplete(mPlatform, data);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        if (mAuthInterface != null) {
            // getMessage() may be null, which yields the text "失败：null".
            mAuthInterface.onAuthFail(mPlatform, "失败：" + throwable.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        if (mAuthInterface != null) {
            mAuthInterface.onAuthFail(mPlatform, "取消了");
        }
    }

    /**
     * Compares getName() of the platform with getName() of each SHARE_MEDIA and returns the first
     * match. getName() is upper case for the WEIXIN names and lower case otherwise, so QQ is
     * looked up as "qq". With no match it falls back to WEIXIN, so the result is never null.
     */
    private SHARE_MEDIA getShareMedia(MOB_PLATFORM platform) {

        final String name = platform.getName();
        SHARE_MEDIA[] values = SHARE_MEDIA.values();
        for (SHARE_MEDIA media : values) {
            if (TextUtils.equals(name, media.getName())) {
                return media;
            }
        }
        return SHARE_MEDIA.WEIXIN;
    }

    private boolean isInstalled(SHARE_MEDIA platform) {
        return null != platform && mUMShareAPI.isInstall(mActivity, platform);
    }

    /**
     * Releases the Umeng API and drops the listener so later callbacks reach no one; with
     * mUMShareAPI null, onActivityResult becomes a no-op.
     */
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
