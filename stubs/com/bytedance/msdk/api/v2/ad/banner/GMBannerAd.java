// Stand-in for GroMore com.bytedance.msdk.api.v2.ad.banner.GMBannerAd. Ads are not served in this
// build: every load answers "no fill" on the main thread through the load callback, so there is
// never a banner view.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMBannerAdListener listener;
    private GMNativeToBannerListener nativeToBannerListener;
    private boolean destroyed;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void setNativeToBannerListener(GMNativeToBannerListener listener) {
        this.nativeToBannerListener = listener;
    }

    public void loadAd(GMAdSlotBanner adSlot, final GMBannerAdLoadCallback callback) {
        handler.post(() -> {
            if (!destroyed && callback != null) {
                callback.onAdFailedToLoad(new AdError(AdError.ERROR_CODE_NO_AD, "no fill"));
            }
        });
    }

    /** The loaded banner's view; null as no banner was loaded. */
    public View getBannerView() {
        return null;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        nativeToBannerListener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
