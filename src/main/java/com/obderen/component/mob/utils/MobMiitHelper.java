/*
 * Queries the device's OAID through MdidSdkHelper and records the outcome in MobKit's device
 * configuration. getDeviceIds starts the SDK with this object as listener and sets the support
 * flag from the returned code. OnSupport later stores the OAID itself, possibly on a worker
 * thread.
 */
package com.obderen.component.mob.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.cytaren.mobile.engine.MobKit;

public class MobMiitHelper implements IIdentifierListener {

    /**
     * Four of the listed codes mark OAID as unsupported; 1008614 marks it supported, with the id
     * still to come through OnSupport. Other return codes leave that flag as it was.
     */
    public void getDeviceIds(Context context) {
        long beginBlock = System.currentTimeMillis();
        int errCode = callFromReflect(context);
        long endBlock = System.currentTimeMillis();
        // Time spent inside InitSdk, used only in the debug log.
        long offset = endBlock - beginBlock;
        /*
         * 1008611：不支持的设备厂商
         * 1008612：不支持的设备型号
         * 1008613：加载配置文件出错
         * 1008614：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程
         * 1008615：反射调用出错
         */
        if (errCode == 1008612) {
            MobKit.deviceConfigure().setIsSupportOaid(false);
        } else if (errCode == 1008613) {
            MobKit.deviceConfigure().setIsSupportOaid(false);
        } else if (errCode == 1008611) {
            MobKit.deviceConfigure().setIsSupportOaid(false);
        } else if (errCode == 1008614) {
            MobKit.deviceConfigure().setIsSupportOaid(true);
        } else if (errCode == 1008615) {
            MobKit.deviceConfigure().setIsSupportOaid(false);
        }
        Log.d(getClass().getSimpleName(), String.format("DeviceIds.value:%s ,offset:%s", errCode, offset));
    }

    private int callFromReflect(Context context) {
        // Returns the SDK's status code synchronously; the identifiers arrive later through
        // OnSupport on this object.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSustom) {
        // isSupport is not consulted. Whenever a supplier arrives, its OAID is read before
        // shutDown releases the supplier, and the value is then stored.
        if (idSustom == null) {
            return;
        }
        String OAID = idSustom.getOAID();
        idSustom.shutDown();
        MobKit.deviceConfigure().setSupportOaid(OAID);
    }
}
