// Stand-in for GroMore com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption (Baidu network options).
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotBaiduOption {

    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
