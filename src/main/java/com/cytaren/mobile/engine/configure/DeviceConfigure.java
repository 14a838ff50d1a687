package com.cytaren.mobile.engine.configure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.company.business.hybrid.DeviceUtils;
import com.cytaren.mobile.MobLib;

/**
 * Device information for MobKit.deviceConfigure(). The readings come from DeviceUtils (shared with
 * the hybrid plugin); the non-empty ones are cached in MobLib.configure().
 */
public class DeviceConfigure
{
    public String getUserAgent(Context context){
        if (TextUtils.isEmpty(MobLib.configure().getUserAgent())) {
            MobLib.configure().setUserAgent(DeviceUtils.getUserAgent(context));
        }
        return MobLib.configure().getUserAgent();
    }

    public String getDeviceBrand(){
        return Build.BRAND;
    }

    public String getDeviceModel(){
        return Build.MODEL;
    }

    public String getDeviceVersion(){
        return Build.VERSION.RELEASE;
    }

    /**
     * "" while READ_PHONE_STATE is not granted; only a non-empty value is cached.
     */
    public String getIMEI(Context context){
        if (TextUtils.isEmpty(MobLib.configure().getIMEI())) {
            MobLib.configure().setIMEI(DeviceUtils.getIMIE(context));
        }
        return MobLib.configure().getIMEI();
    }

    public String getAndroidId(Context context){
        if (TextUtils.isEmpty(MobLib.configure().getAndroidId())) {
            MobLib.configure().setAndroidId(DeviceUtils.getAndroidId(context));
        }
        return MobLib.configure().getAndroidId();
    }

    /**
     * The eth1/wlan0 hardware address, else the fixed "02:00:00:00:00:00" of MobConfigure.
     */
    public String getMacAddress(Context context){
        String mac = DeviceUtils.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            MobLib.configure().setMacAddress(mac);
        }
        return MobLib.configure().getMacAddress();
    }

    public boolean isEmulator(){
        return DeviceUtils.isEmulator();
    }

    public String getOAID(){
        String oaid = MobLib.configure().getOAID();
        return TextUtils.isEmpty(oaid) ? DeviceUtils.getOaid() : oaid;
    }

    public void setIsSupportOaid(boolean isSupportOaid){
        DeviceUtils.setIsSupportOaid(isSupportOaid);
    }

    /**
     * Stores the OAID where both MobLib.configure() and the hybrid DeviceUtils read it.
     */
    public void setSupportOaid(String oaid){
        MobLib.configure().setOAID(oaid);
        DeviceUtils.oaid = oaid;
    }

    /**
     * Opens the store page of appPkg, in the market app marketPkg when one is given. Returns false
     * when no app can open it.
     */
    public boolean launchAppDetail(Activity activity, String appPkg, String marketPkg){
        if (activity == null || TextUtils.isEmpty(appPkg)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
