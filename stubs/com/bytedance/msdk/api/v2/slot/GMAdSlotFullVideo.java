// Stand-in for GroMore com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo (full-screen video request options).
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import java.util.Map;

public class GMAdSlotFullVideo extends GMAdSlotBase {
    String rewardName;
    int rewardAmount;
    String userId;
    int orientation;

    public static class Builder {
        private final GMAdSlotFullVideo slot = new GMAdSlotFullVideo();

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { slot.gdtOption = option; return this; }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { slot.baiduOption = option; return this; }

        public Builder setUserID(String userId) { slot.userId = userId; return this; }

        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }

        public Builder setRewardName(String name) { slot.rewardName = name; return this; }

        public Builder setRewardAmount(int amount) { slot.rewardAmount = amount; return this; }

        public Builder setCustomData(Map<String, String> data) {
            if (data != null) slot.customData.putAll(data);
            return this;
        }

        public Builder setBidNotify(boolean notify) { slot.bidNotify = notify; return this; }

        public GMAdSlotFullVideo build() { return slot; }
    }
}
