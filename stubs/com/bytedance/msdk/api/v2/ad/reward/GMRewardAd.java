// Stand-in for GroMore com.bytedance.msdk.api.v2.ad.reward.GMRewardAd. Ads are not served in this
// build: every load answers "no fill" on the main thread through the load callback, and showing
// without a loaded ad reports a show failure.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private boolean destroyed;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        handler.post(() -> {
            if (!destroyed && callback != null) {
                callback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no fill"));
            }
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        if (!destroyed && listener != null) {
            listener.onRewardedAdShowFail(new AdError(AdError.ERROR_CODE_AD_NOT_LOADED, "ad not loaded"));
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
