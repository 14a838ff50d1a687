// Stand-in for GroMore com.bytedance.msdk.api.v2.ad.splash.GMSplashAd. Ads are not served in this
// build: every load answers "no fill" on the main thread through the load callback, so the app's
// own fallback runs.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.ArrayList;
import java.util.List;

public class GMSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final List<String> loadInfos = new ArrayList<>();
    private GMSplashAdListener listener;
    private boolean destroyed;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, final GMSplashAdLoadCallback callback) {
        handler.post(() -> {
            if (destroyed || callback == null) {
                return;
            }
            AdError error = new AdError(AdError.ERROR_CODE_NO_AD, "no fill");
            loadInfos.add("unit " + adUnitId + ": " + error.code + " " + error.message);
            callback.onSplashAdLoadFail(error);
        });
    }

    /** Nothing was loaded, so showing reports a show failure. */
    public void showAd(ViewGroup container) {
        if (!destroyed && listener != null) {
            listener.onAdShowFail(new AdError(AdError.ERROR_CODE_AD_NOT_LOADED, "ad not loaded"));
        }
    }

    /** Id of the network that served the shown ad; -1 as none did. */
    public int getAdNetworkPlatformId() {
        return -1;
    }

    /** One line per load attempt of this ad. */
    public List<String> getAdLoadInfoList() {
        return new ArrayList<>(loadInfos);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
