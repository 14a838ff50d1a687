// Stand-in for GroMore com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo (a native ad to be drawn as a banner).
package com.bytedance.msdk.api.v2.ad.banner;

public interface GMNativeAdInfo {
}
