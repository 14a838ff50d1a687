package com.company.business.adkit.manager;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * 开屏广告管理：加载一个开屏广告位，结果交给加载回调；isLoadAndShow 为 true 时加载成功后直接展示在页面内容区。
 * Subclasses may supply the callbacks by overriding the create methods instead of passing them in.
 */
public class AdSplashManager {
    protected static final String TAG = "ADKit" + AdSplashManager.class.getSimpleName();

    private static final int SPLASH_TIME_OUT = 3000;

    private Activity mActivity;
    private final Context mAppContext;
    private final boolean mIsLoadAndShow;
    private final GMSplashAdLoadCallback mLoadCallback;
    private final GMSplashAdListener mAdListener;

    protected GMSplashAd mSplashAd;
    protected String mAdUnitId;

    public AdSplashManager(Activity activity, boolean isLoadAndShow,
                           GMSplashAdLoadCallback loadCallback, GMSplashAdListener adListener) {
        this.mActivity = activity;
        this.mAppContext = activity.getApplicationContext();
        this.mIsLoadAndShow = isLoadAndShow;
        this.mLoadCallback = loadCallback;
        this.mAdListener = adListener;
    }

    protected GMSplashAdLoadCallback createSplashAdLoadCallback() {
        return mLoadCallback;
    }

    protected GMSplashAdListener createSplashAdCallback() {
        return mAdListener;
    }

    /**
     * A new load replaces the previous ad of this manager.
     */
    public void loadSplashAd(String adUnitId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        mAdUnitId = adUnitId;
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        mSplashAd = new GMSplashAd(activity, adUnitId);
        mSplashAd.setAdSplashListener(createSplashAdCallback());
        final GMSplashAdLoadCallback callback = createSplashAdLoadCallback();
        mSplashAd.loadAd(createAdSlot(), new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                if (mIsLoadAndShow) {
                    Activity current = getActivity();
                    if (current != null && mSplashAd != null) {
                        mSplashAd.showAd((ViewGroup) current.findViewById(android.R.id.content));
                    }
                }
                if (callback != null) callback.onSplashAdLoadSuccess();
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                if (callback != null) callback.onSplashAdLoadFail(adError);
            }

            @Override
            public void onAdLoadTimeout() {
                if (callback != null) callback.onAdLoadTimeout();
            }
        });
    }

    /**
     * 开屏广告位参数：全屏尺寸
     */
    protected GMAdSlotSplash createAdSlot() {
        DisplayMetrics dm = mAppContext.getResources().getDisplayMetrics();
        return new GMAdSlotSplash.Builder()
                .setImageAdSize(dm.widthPixels, dm.heightPixels)
                .setTimeOut(SPLASH_TIME_OUT)
                .build();
    }

    /**
     * The activity, or null once this manager is destroyed or the activity is gone.
     */
    protected Activity getActivity() {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return null;
        }
        return mActivity;
    }

    protected Context getApplicationContext() {
        return mAppContext;
    }

    /**
     * 输出广告加载信息
     */
    protected void printInfo() {
        if (mSplashAd != null) {
            Log.d(TAG, "unit " + mAdUnitId + ", network " + mSplashAd.getAdNetworkPlatformId()
                    + ", loads " + mSplashAd.getAdLoadInfoList());
        }
    }

    public void destroy() {
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
        mActivity = null;
    }
}
