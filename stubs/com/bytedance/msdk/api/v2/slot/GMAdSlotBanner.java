// Stand-in for GroMore com.bytedance.msdk.api.v2.slot.GMAdSlotBanner (banner request options).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner extends GMAdSlotBase {

    public static class Builder {
        private final GMAdSlotBanner slot = new GMAdSlotBanner();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public GMAdSlotBanner build() {
            return slot;
        }
    }
}
