package com.company.business.adkit.manager.preload;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Banner 预加载：创建后即请求广告位，结果交给加载回调。
 * Subclasses may supply the callbacks by overriding the create methods instead of passing them in;
 * the first load waits for the main thread's next turn, so a subclass's constructor has finished.
 */
public class PreLoadBannerManager {

    private final String mAdUnitId;
    private final int mAdWidth;
    private final int mAdHeight;
    private final GMBannerAdLoadCallback mLoadCallback;
    private final GMBannerAdListener mAdListener;
    private final GMNativeToBannerListener mNativeToBannerListener;

    private Activity mActivity;
    private GMBannerAd mBannerAd;

    public PreLoadBannerManager(Activity activity, String adUnitId, int width, int height,
                                GMBannerAdLoadCallback loadCallback, GMBannerAdListener adListener,
                                GMNativeToBannerListener nativeToBannerListener) {
        this.mActivity = activity;
        this.mAdUnitId = adUnitId;
        this.mAdWidth = width;
        this.mAdHeight = height;
        this.mLoadCallback = loadCallback;
        this.mAdListener = adListener;
        this.mNativeToBannerListener = nativeToBannerListener;
        new Handler(Looper.getMainLooper()).post(this::loadBannerAd);
    }

    protected GMBannerAdLoadCallback createBannerAdLoadCallback() {
        return mLoadCallback;
    }

    protected GMBannerAdListener createBannerAdCallback() {
        return mAdListener;
    }

    protected GMNativeToBannerListener createNativeToBannerListener() {
        return mNativeToBannerListener;
    }

    /**
     * Requests the banner unit again; the result arrives on the main thread through the load
     * callback. A new load replaces the previous banner of this manager.
     */
    public void loadBannerAd() {
        if (mActivity == null) {
            return;
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        mBannerAd = new GMBannerAd(mActivity, mAdUnitId);
        mBannerAd.setAdBannerListener(createBannerAdCallback());
        mBannerAd.setNativeToBannerListener(createNativeToBannerListener());
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setImageAdSize(mAdWidth, mAdHeight)
                .build();
        mBannerAd.loadAd(adSlot, createBannerAdLoadCallback());
    }

    public GMBannerAd getBannerAd() {
        return mBannerAd;
    }

    public int getAdHeight() {
        return mAdHeight;
    }

    public void destroy() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        mActivity = null;
    }
}
