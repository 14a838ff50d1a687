/*
 * Places a preloaded banner ad into a caller-supplied FrameLayout. On each load success it clears
 * the container and adds the new banner view, centered. The container's height is adjusted to the
 * ad height if it differs. A load failure records a flag and clears the container, and the show
 * callback records that the ad was displayed. Destroy empties and drops the container before the
 * parent class releases its own resources.
 */
package com.obderen.business.book.pages.reader.widget;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener;
import com.company.business.adkit.manager.preload.PreLoadBannerManager;

public class BookBannerPagerManager extends PreLoadBannerManager {

    /**
     * Uses the parent class name, so log lines carry the tag "ADKitPreLoadBannerManager".
     */
    private static final String TAG = "ADKit" + PreLoadBannerManager.class.getSimpleName();

    //banner 广告容器
    private FrameLayout mAdContainer;

    //banner 广告是否展示
    private boolean mIsShow;

    //广告是否加载失败
    private boolean mIsLoadFail;

    /**
     * The three trailing arguments to the parent are passed as null, and only the container is
     * kept here.
     */
    public BookBannerPagerManager(Activity act, String adId, FrameLayout container,
                                  int width, int height) {
        super(act, adId, width, height, null, null, null);
        this.mAdContainer = container;
    }


    @Override
    protected GMBannerAdLoadCallback createBannerAdLoadCallback() {
        return new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "banner load success ");
                // Clearing first ensures a reload replaces the old banner instead of stacking a
                // second view in the container.
                clearBannerContainer();
                if (getBannerAd() != null) {
                    View bannerView = getBannerAd().getBannerView();
                    addViewToBannerContainer(bannerView);
                }
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                Log.e(TAG, "load banner ad error : " + adError.code + ", " + adError.message);
                mIsLoadFail = true;
                clearBannerContainer();
            }
        };
    }

    /**
     * 添加view至广告容器内
     *
     * @param view
     */
    private void addViewToBannerContainer(View view) {
        // Also returns early after destroy, because destroy sets the container to null.
        if (view == null || mAdContainer == null) return;
        ViewGroup.LayoutParams layoutParams = mAdContainer.getLayoutParams();
        // Resizes only when the height differs. For example, a container at 0 height with an ad
        // height of 150 becomes full width and 150 tall, while one already 150 tall is left alone.
        if (layoutParams != null && layoutParams.height != getAdHeight()) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getAdHeight();
            mAdContainer.setLayoutParams(layoutParams);
        }

        // The banner keeps its own size and is centered inside the container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        mAdContainer.addView(view, params);
    }

    /**
     * 清除广告容器
     */
    private void clearBannerContainer() {
        if (mAdContainer != null) {
            mAdContainer.removeAllViews();

        }
    }

    @Override
    protected GMBannerAdListener createBannerAdCallback() {
        return new GMBannerAdListener() {
            @Override
            public void onAdOpened() {
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "onAdClosed");
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
                // Set once the ad is shown and never reset in this class.
                mIsShow = true;
            }

            @Override
            public void onAdShowFail(AdError adError) {
                Log.d(TAG, "onAdShowFail");
            }
        };
    }

    @Override
    protected GMNativeToBannerListener createNativeToBannerListener() {
        return new GMNativeToBannerListener() {
            @Override
            public View getGMBannerViewFromNativeAd(GMNativeAdInfo ad) {
                // Returns whatever the interface's default implementation produces for the native
                // ad.
                return super.getGMBannerViewFromNativeAd(ad);
            }
        };
    }

    @Override
    public void destroy() {
        // Views are removed before the reference is dropped, so the container no longer holds the
        // banner view once the parent destroys the ad.
        clearBannerContainer();
        mAdContainer = null;
        super.destroy();
    }
}
