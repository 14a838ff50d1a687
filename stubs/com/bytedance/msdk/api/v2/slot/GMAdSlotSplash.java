// Stand-in for GroMore com.bytedance.msdk.api.v2.slot.GMAdSlotSplash (splash request options).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash extends GMAdSlotBase {
    int timeOut = 3000;

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setTimeOut(int timeOutMillis) {
            slot.timeOut = timeOutMillis;
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
