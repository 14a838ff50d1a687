/*
 * Requests the device OAID through the MdidSdkHelper SDK and reports readiness to one
 * OaidCallback. getDeviceIds stores the callback, starts the SDK with this object as listener, and
 * maps the returned code to a support flag. OnSupport may arrive later and saves the OAID through
 * MobLib.configure(). Each path fires OnOaidGrated only while mOaidCallback is still set, and each
 * clears it.
 */
package com.cytaren.mobile.token;

import android.content.Context;
import android.util.Log;

import com.cytaren.mobile.MobLib;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class MobMiitHelper implements IIdentifierListener {
    /**
     * Pending callback for the current request; null once it has been notified.
     */
    private OaidCallback mOaidCallback;

    public void getDeviceIds(Context context, OaidCallback callback) {
        mOaidCallback = callback;
        // The time spent in InitSdk is measured only for the log line below.
        long timeStart = System.currentTimeMillis();
        int errCode = callFromReflect(context);
        long timeOffset = System.currentTimeMillis() - timeStart;
        // SDK 初始化错误码
        switch (errCode) {
            // Four of these init codes mark OAID unsupported; 1008614 means supported, with the id
            // to come through OnSupport. Other codes leave the flag unset.
            case 1008612:
                callback.setIsSupportOaid(false);
                break;
            case 1008613:
                callback.setIsSupportOaid(false);
                break;
            case 1008611:
                callback.setIsSupportOaid(false);
                break;
            case 1008614:
                callback.setIsSupportOaid(true);
                break;
            case 1008615:
                callback.setIsSupportOaid(false);
                break;
            default:
                break;
        }
        // Any code in this range, including 1008614, notifies the caller right away; the equality
        // check skips this when OnSupport already ran during InitSdk and cleared the field. A
        // later OnSupport then only saves the OAID.
        if (errCode >= 1008611 && errCode <= 1008615 && mOaidCallback == callback) {
            mOaidCallback = null;
            callback.OnOaidGrated();
        }
        Log.d(getClass().getSimpleName(), String.format("DeviceIds.value:%s ,offset:%s", errCode, timeOffset));
    }

    private int callFromReflect(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }


    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Without a supplier nothing is saved and the callback stays pending.
        if (_supplier == null) {
            return;
        }

        String oaid = _supplier.getOAID();
        // The OAID is read before shutDown releases the supplier.
        _supplier.shutDown();

        MobLib.configure().setOAID(oaid);

        if (mOaidCallback != null) {
            mOaidCallback.OnOaidGrated();
            mOaidCallback = null;
        }
    }

    public interface OaidCallback {
        void setIsSupportOaid(boolean isSupportOaid);

        /**
         * 回调oaid。
         */
        void OnOaidGrated();

    }

}
