/*
 * Loads the opening ad over SplashActivity and moves on to MainActivity once the ad is done.
 * loadSplashAd in the superclass reports through SplashAdLoadCallback. On success it shows the ad
 * in the activity_splash container; on failure or timeout it leaves at once. SplashAdListener then
 * handles skips, dismissals, clicks and show failures. The activity forwards onResume, onPause,
 * onStop and destroy here, and the flags they set decide whether a return to the foreground should
 * also go to the main screen.
 */
package com.obderen.business.launcher.pages.splash;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.company.business.adkit.manager.AdSplashManager;
import com.company.business.launcher.R;
import com.obderen.business.launcher.pages.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开屏广告
 */
public class SplashScreenManager extends AdSplashManager {
    /**
     * Set by onPause and never cleared. Together with the next two flags, it tells onResume and
     * onAdDismiss that the app left the foreground after a click on a platform 6 ad.
     */
    private boolean onPaused;
    /**
     * Set when the ad loads, true only for platform 6.
     */
    private boolean isBaiduSplashAd = false;
    /**
     * Set by onAdClicked for an ad from any platform, but read only together with isBaiduSplashAd.
     */
    private boolean baiduSplashAdClicked = false;
    /**
     * Set once the activity is stopped, so the next onResume goes straight to the main screen
     * instead of waiting for an ad callback.
     */
    private boolean mForceGoMain;
    private boolean mHasLoaded;

    public SplashScreenManager(Activity activity) {
        super(activity, false, null, null);
    }

    @Override
    protected GMSplashAdLoadCallback createSplashAdLoadCallback() {
        return new SplashAdLoadCallback();
    }

    @Override
    protected GMSplashAdListener createSplashAdCallback() {
        return new SplashAdListener();
    }

    @Override
    public void loadSplashAd(String adUnitId) {
        super.loadSplashAd(adUnitId);
    }

    private ViewGroup mSplashContainer;

    private void showSplashAd() {
        Activity activity = getActivity();
        if (activity != null) {
            // The splash activity gets a layout only here, because its setDataBindingContent is
            // empty.
            activity.setContentView(R.layout.activity_splash);
            mSplashContainer = activity.findViewById(R.id.splash_screen_ad);
            // Posted on the container so showAd runs after the newly set layout is attached, not
            // in the middle of setContentView.
            mSplashContainer.post(() -> {
                mSplashAd.showAd(mSplashContainer);
            });
        }
    }

    public void onResume() {
        if (mForceGoMain) {
            goToMainActivity();
        }
        // Example: a platform 6 ad was clicked and the activity paused. On return, this branch
        // navigates, because onAdDismiss returned early for that case.
        if (isBaiduSplashAd && onPaused && baiduSplashAdClicked) {
            //当展示百度开屏广告时，且触发过点击，则onResume时进入主页
            goToMainActivity();
        }
    }

    public void onPause() {
        onPaused = true;
    }

    public void onStop() {
        mForceGoMain = true;
    }

    @Override
    public void destroy() {
        // The ad views are removed from the container before the superclass releases the ad.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.destroy();
    }

    private void goToMainActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            activity.startActivity(intent);
            // Zero animations make the switch to MainActivity immediate; finishing afterwards
            // keeps the splash off the back stack.
            activity.overridePendingTransition(0, 0);
            if (mSplashContainer != null) {
                mSplashContainer.removeAllViews();
            }
            activity.finish();
        }
    }

    //<editor-fold defaultstate="collapsed" desc="预加载">
    private GMPreloadRequestInfo createSplashPreloadRequest() {
        //设置开屏广告请求参数
        GMAdSlotSplash adSlot = createAdSlot();

        //创建预加载请求的广告位id列表(列表内广告位id请确保在头条联盟平台已经配置)
        List<String> adIdList = new ArrayList<>();
        adIdList.add("887382967");
        // Pairs the slot from createAdSlot with a list holding a single unit id.
        return new GMPreloadRequestInfo(adSlot, adIdList);
    }

    /**
     * Builds a muted reward-video slot with per-network custom data, a reward name and amount, and
     * portrait orientation, paired with one unit id.
     */
    private GMPreloadRequestInfo createRewardPreloadRequest() {
        //设置激励视频广告请求参数
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");
        customData.put("sigmob", "sigmob custom data");
        customData.put("mintegral", "mintegral custom data");
        customData.put("baidu", "baidu custom data");
        customData.put("gromoreExtra", "gromore serverside verify extra data");

        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(customData)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setUseSurfaceView(false) //不使用SurfaceView播放视频广告
                .setOrientation(1) //期望视频的播放方向：竖屏
                .setBidNotify(true)
                .build();
        //创建预加载请求的广告位id列表(列表内广告位id请确保在头条联盟平台已经配置)
        List<String> adIdList = new ArrayList<>();
        adIdList.add("945493668");
        return new GMPreloadRequestInfo(adSlotRewardVideo, adIdList);
    }

    /**
     * Builds a full-screen video slot like the reward one, but with empty custom data and no mute
     * or surface view settings.
     */
    private GMPreloadRequestInfo crateFullPreloadRequest() {
        //设置全屏广告请求参数
        HashMap<String, String> customData = new HashMap<>();//extra参数
        GMAdSlotFullVideo adSlotFullVideo = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID("user123")//用户id
                .setOrientation(1) //期望视频的播放方向：竖屏
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setCustomData(customData)//用户透传的信息
                .setBidNotify(true)
                .build();
        //创建预加载请求的广告位id列表(列表内广告位id请确保在头条联盟平台已经配置)
        List<String> adIdList = new ArrayList<>();
        adIdList.add("945493676");
        return new GMPreloadRequestInfo(adSlotFullVideo, adIdList);
    }

    private GMPreloadRequestInfo createExpressFeedPreloadRequest() {
        //GDT原生广告logo位置设置
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                UIUtils.dip2px(getApplicationContext(), 40),
                UIUtils.dip2px(getApplicationContext(), 13),
                Gravity.RIGHT | Gravity.TOP);
        GMAdSlotGDTOption.Builder builder = GMAdOptionUtil.getGMAdSlotGDTOption()
                .setNativeAdLogoParams(layoutParams);
        //设置feed广告位请求参数
        GMAdSlotNative mExpressFeedVlAdSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(builder.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)
                .setImageAdSize((int) UIUtils.getScreenWidthDp(getApplicationContext()), 340)
                .setAdCount(3)//请求广告数量
                .setBidNotify(true)
                .build();
        //创建预加载请求的广告位id列表(列表内广告位id请确保在头条联盟平台已经配置)
        List<String> adIdList = new ArrayList<>();
        adIdList.add("945493687");
        // Asks for three feed ads sized to the screen width in dp by 340, under one unit id.
        return new GMPreloadRequestInfo(mExpressFeedVlAdSlot, adIdList);
    }

    private void preloadAds() {
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="广告监听">
    public class SplashAdLoadCallback implements GMSplashAdLoadCallback {
        @Override
        public void onSplashAdLoadSuccess() {
            Log.e(TAG, "load splash ad success ");
            printInfo();
            //加载成功
            if (mSplashAd != null) {
                mSplashAd.getAdNetworkPlatformId();

                //展示开屏广告
                showSplashAd();
                // showAd is posted, so this flag is already set before the ad is displayed and
                // before any click or dismiss callback.
                isBaiduSplashAd = mSplashAd.getAdNetworkPlatformId() == 6;
            }
        }

        @Override
        public void onSplashAdLoadFail(AdError adError) {
            Log.d(TAG, adError.message);
            Log.e(TAG, "load splash ad error : " + adError.code + ", " + adError.message);
            if (mSplashAd != null) {
                //输出各adn的加载信息
                Log.d(TAG, "ad load infos: " + mSplashAd.getAdLoadInfoList().toString());
            }
            mHasLoaded = true;
            // A load failure skips the ad and goes straight to MainActivity.
            goToMainActivity();
            preloadAds();
        }

        /**
         * A load timeout also goes straight to MainActivity.
         */
        @Override
        public void onAdLoadTimeout() {
            //开屏广告加载超时回调
            goToMainActivity();
        }
    }

    public class SplashAdListener implements GMSplashAdListener {

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(TAG, "onAdShowFail");
            // A show failure reloads with the same unit id, so the load callbacks run again and
            // can still end in MainActivity.
            loadSplashAd(mAdUnitId);
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            // Skipping leaves immediately, without checking the click and pause flags.
            goToMainActivity();
            preloadAds();
        }

        @Override
        public void onAdDismiss() {
            Log.d(TAG, "开屏广告倒计时结束关闭");
            // When a clicked platform 6 ad has sent the app to the background, navigation is left
            // to onResume; any other dismissal goes to MainActivity now.
            if (isBaiduSplashAd && onPaused && baiduSplashAdClicked) {
                //当展示百度开屏广告时，且触发过点击，则在onResume中进入主页，否则在此进入主页
                return;
            }
            goToMainActivity();
            preloadAds();
        }

        @Override
        public void onAdClicked() {
            // Records a click for every ad, whatever its platform.
            baiduSplashAdClicked = true;
            Log.d(TAG, "onAdClicked");
        }
    }
    //</editor-fold>
}
