/*
 * Shares a web link card (URL, title, description and thumbnail) to a third-party platform through
 * Umeng. It reports success, failure or cancel to a MobShareInterface. doShare maps the
 * MOB_PLATFORM to a SHARE_MEDIA, checks that the client app is installed, and stores the platform
 * and callback. It then passes itself to UMShareAPI as the UMShareListener, whose methods read
 * those stored fields. The host Activity forwards onActivityResult and calls release at the end.
 */
package com.cytaren.mobile.engine.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.cytaren.mobile.share.MobShareData;
import com.cytaren.mobile.share.MobShareInterface;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享
 */
public class MobShareHandler implements UMShareListener {

    private final Activity mActivity;
    private UMShareAPI mUMShareAPI;

    /**
     * Platform and callback of the latest doShare; a new call replaces the target of any share
     * still pending.
     */
    private MobShareInterface mShareInterface;
    private MOB_PLATFORM mPlatform;

    public MobShareHandler(Activity activity) {
        this.mActivity = activity;
        this.mUMShareAPI = UMShareAPI.get(activity);
    }

    /**
     * 执行分享
     * @param platform      分享平台
     * @param shareData      分享数据
     * @param shareInterface 分享回调接口
     */
    public boolean doShare(MOB_PLATFORM platform, MobShareData shareData, MobShareInterface shareInterface) {

        SHARE_MEDIA media = getShareMedia(platform);
        if (isInstalled(media)) {
            this.mPlatform = platform;
            this.mShareInterface = shareInterface;

            // Every share is sent as a UMWeb page, with the icon from shareData as its thumbnail
            // image.
            UMWeb web = new UMWeb(shareData.getUrl());
            web.setTitle(shareData.getTitle());//标题
            web.setDescription(shareData.getDescription());//描述
            UMImage image = new UMImage(mActivity, shareData.getIcon());//加入图片
            web.setThumb(image);

            ShareAction shareAction = new ShareAction(mActivity)
                    .setPlatform(media)
                    .withMedia(web);
            mUMShareAPI.doShare(mActivity, shareAction, this);

            return true;
        } else {
            // The missing-app failure goes straight to the callback passed in, with the requested
            // platform, and leaves the stored fields unchanged.
            if (shareInterface != null) {
                shareInterface.onShareFail(platform, "应用未安装");
            }

            return false;
        }
    }


    /**
     * Must be forwarded from the host Activity so Umeng can report the share result; skipped after
     * release.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mUMShareAPI != null) {
            mUMShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Nulls the Umeng API and the callback, so results that arrive later are dropped and
     * onActivityResult does nothing.
     */
    public void release() {
        if (mUMShareAPI != null) {
            mUMShareAPI.release();
            mUMShareAPI = null;
        }

        if (mShareInterface != null) {
            mShareInterface = null;
        }

    }

    /**
     * Same lookup as in MobAuthHandler: the name from MOB_PLATFORM.getName() must equal the
     * media's getName() exactly.
     */
    private SHARE_MEDIA getShareMedia(MOB_PLATFORM platform) {

        final String name = platform.getName();
        SHARE_MEDIA[] values = SHARE_MEDIA.values();
        for (SHARE_MEDIA media : values) {
            if (TextUtils.equals(name, media.getName())) {
                return media;
            }
        }
        //未匹配到平台则返回微信
        return SHARE_MEDIA.WEIXIN;
    }

    private boolean isInstalled(SHARE_MEDIA platform) {
        return null != platform && mUMShareAPI.isInstall(mActivity, platform);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Reports the platform stored by the latest doShare, not the share_media argument.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (mShareInterface != null) {
            mShareInterface.onShareComplete(mPlatform);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (mShareInterface != null) {
            // A null exception message gives "失败：null".
            mShareInterface.onShareFail(mPlatform, "失败：" + throwable.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (mShareInterface != null) {
            mShareInterface.onShareFail(mPlatform, "取消分享！");
        }
    }
}
