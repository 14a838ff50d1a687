// Stand-in for the MSA OAID SDK com.bun.miitmdid.core.MdidSdkHelper. No manufacturer id service
// exists on this device: the listener is told "not supported" with a supplier that holds no id,
// and InitSdk returns the SDK's "device not supported" code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdkHelper {
    /** SDK code: the device does not support the id service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override
                public String getOAID() {
                    return "";
                }

                @Override
                public void shutDown() {
                }
            });
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
