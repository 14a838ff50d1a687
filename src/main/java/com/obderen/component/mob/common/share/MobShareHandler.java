/*
 * Shares a web link through UMShareAPI. doShare maps the MOB_PLATFORM to a SHARE_MEDIA and checks
 * that the client app is installed. It then builds a UMWeb card from MobShareData and hands a
 * ShareAction to the SDK with this object as listener. The SDK's onResult, onError and onCancel go
 * to the stored MobShareInterface with the stored platform. The Activity must forward
 * onActivityResult and call release when it is done.
 */
package com.obderen.component.mob.common.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MobShareHandler implements UMShareListener {
    private final Activity mActivity;
    private MobShareInterface mShareInterface;
    private MOB_PLATFORM mPlatform;
    private UMShareAPI mUMShareAPI;

    public MobShareHandler(Activity activity) {
        mActivity = activity;
        mUMShareAPI = UMShareAPI.get(activity);
    }

    /**
     * 分享数据
     *
     * @param platform       {@link MOB_PLATFORM}
     * @param mobShareData   {@link MobShareData}
     * @param shareInterface {@link MobShareInterface}
     */
    public boolean doShare(MOB_PLATFORM platform, MobShareData mobShareData, MobShareInterface shareInterface) {
        SHARE_MEDIA shareMedia = getShareMedia(platform);
        if (isInstalled(shareMedia)) {
            // Stored before sharing so the asynchronous callbacks can report the platform; a new
            // share started before the last one ends replaces both.
            mPlatform = platform;
            this.mShareInterface = shareInterface;
            UMWeb web = new UMWeb(mobShareData.getUrl());
            web.setTitle(mobShareData.getTitle()); // 标题
            web.setDescription(mobShareData.getDescription());// 描述
            // The icon string is given to UMImage as the thumbnail's URL.
            web.setThumb(new UMImage(mActivity, mobShareData.getIcon())); //缩略图
            ShareAction shareAction = new ShareAction(mActivity)
                    .setPlatform(shareMedia)
                    .withMedia(web);
            mUMShareAPI.doShare(mActivity, shareAction, this);
            return true;
        } else {
            if (shareInterface != null) {
                shareInterface.onShareFail(platform, "应用未安装");
            }
            return false;
        }
    }

    /**
     * 响应回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mUMShareAPI != null) {
            mUMShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Releases the SDK instance and drops the callback, so any later SDK callback has no listener
     * to forward to.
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
     * Same lookup as in the login handler: the name is matched against every SHARE_MEDIA, with
     * WEIXIN returned if none matches.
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
        boolean isInstalled = shareMedia != null && mUMShareAPI.isInstall(mActivity, shareMedia);
        return isInstalled;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Success carries only the stored platform; the SHARE_MEDIA argument from the SDK is
        // ignored.
        if (this.mShareInterface != null) {
            this.mShareInterface.onShareComplete(mPlatform);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (this.mShareInterface != null) {
            this.mShareInterface.onShareFail(mPlatform, "失败：" + t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (this.mShareInterface != null) {
            this.mShareInterface.onShareFail(mPlatform, "取消分享！");
        }
    }
}
