// Stand-in for GroMore com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener: turns a native ad
// into a banner view. The default draws nothing.
package com.bytedance.msdk.api.v2.ad.banner;

import android.view.View;

public abstract class GMNativeToBannerListener {
    public View getGMBannerViewFromNativeAd(GMNativeAdInfo ad) {
        return null;
    }
}
