// Stand-in for GroMore com.bytedance.msdk.api.v2.slot.GMAdSlotNative (native/feed request options).
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdmobNativeAdOptions;

public class GMAdSlotNative extends GMAdSlotBase {
    GMAdmobNativeAdOptions admobOptions;
    int adStyleType;
    int adCount = 1;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { slot.baiduOption = option; return this; }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { slot.gdtOption = option; return this; }

        public Builder setAdmobNativeAdOptions(GMAdmobNativeAdOptions options) { slot.admobOptions = options; return this; }

        public Builder setAdStyleType(int type) { slot.adStyleType = type; return this; }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int count) { slot.adCount = count; return this; }

        public Builder setBidNotify(boolean notify) { slot.bidNotify = notify; return this; }

        public GMAdSlotNative build() { return slot; }
    }
}
