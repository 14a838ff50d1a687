// Stand-in for GroMore com.bytedance.msdk.api.v2.GMPreloadRequestInfo (slot + ad unit ids to preload).
package com.bytedance.msdk.api.v2;

import com.bytedance.msdk.api.v2.slot.GMAdSlotBase;

import java.util.ArrayList;
import java.util.List;

public class GMPreloadRequestInfo {
    private final GMAdSlotBase adSlot;
    private final List<String> primeRitList;

    public GMPreloadRequestInfo(GMAdSlotBase adSlot, List<String> primeRitList) {
        this.adSlot = adSlot;
        this.primeRitList = primeRitList != null ? new ArrayList<>(primeRitList) : new ArrayList<>();
    }
}
