// Stand-in for GroMore com.bytedance.msdk.api.v2.slot.GMAdSlotBase: request options common to all slots.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import java.util.HashMap;
import java.util.Map;

public abstract class GMAdSlotBase {
    boolean muted;
    float volume = 1f;
    boolean bidNotify;
    int width;
    int height;
    GMAdSlotGDTOption gdtOption;
    GMAdSlotBaiduOption baiduOption;
    final Map<String, String> customData = new HashMap<>();
}
