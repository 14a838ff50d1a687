/*
 * Listener that receives one MobExposureData for each exposure event.
 */
package com.cytaren.mixins.report.exposure;

public interface MobExposureCallback {
    void onReceiveExposureEvent(MobExposureData data);
}
