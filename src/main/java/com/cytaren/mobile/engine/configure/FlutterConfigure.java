/*
 * Gathers app and device facts into one string-keyed map. Package data comes from the
 * PackageManager, identifiers from the AppConfigure and DeviceConfigure handed in by MobKit, the
 * OAID from the MobLib cache, and build constants from Build. The getGUID and getAppPackage calls
 * here also fill those caches.
 */
package com.cytaren.mobile.engine.configure;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cytaren.mobile.MobLib;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FlutterConfigure
{
    private final AppConfigure mAppConfiguration;
    private final DeviceConfigure mDeviceConfiguration;

    public FlutterConfigure(AppConfigure appConfiguration, DeviceConfigure deviceConfiguration)
    {
        this.mAppConfiguration = appConfiguration;
        this.mDeviceConfiguration = deviceConfiguration;
    }

    public Map<String, Object> buildAppWithDeviceData(Context context)
    {
        Map<String, Object> data = new HashMap<>();
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // Everything is inside one try, so an exception partway through returns a map holding only
        // the keys put before it, never null.
        try
        {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            // appId holds the application's process name, not the package name read above.
            String systemId = info.applicationInfo.processName;
            // The name is read from the label here rather than from AppConfigure's cached app
            // name, so the two can differ when that cache was set through setAppName.
            String appName  = packageManager.getApplicationLabel(info.applicationInfo).toString();
            // getLongVersionCode exists from API 28; older devices use the int versionCode,
            // widened to long.
            long appCode = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
            String appVersion = info.versionName;
            String appPackage = mAppConfiguration.getAppPackage(context);
            data.put("appId", systemId);
            data.put("appName", appName);
            data.put("appCode", appCode);
            data.put("appVersion", appVersion);
            data.put("appPackage", appPackage);
            data.put("appExtras", "");
            data.put("model", Build.MODEL);
            data.put("board", Build.BOARD);
            data.put("manufacturer", Build.MANUFACTURER);
            data.put("systemVersion", String.valueOf(Build.VERSION.SDK_INT));
            // The value is inverted from isEmulator, so this key is true on real hardware.
            data.put("isPhysicalDevice", !mDeviceConfiguration.isEmulator());
            data.put("macAddress", mDeviceConfiguration.getMacAddress(context));
            data.put("oaid", MobLib.configure().getOAID());
            data.put("imei", mDeviceConfiguration.getIMEI(context));
            String androidId = mDeviceConfiguration.getAndroidId(context);
            data.put("androidId", androidId);
            String guid = mAppConfiguration.getGUID(context);
            data.put("guid", guid);
            String ua = mDeviceConfiguration.getUserAgent(context);
            data.put("userAgent", ua);
            data.put("id", Build.ID);
            data.put("product", Build.PRODUCT);
            data.put("device", Build.DEVICE);
            data.put("display", Build.DISPLAY);
            data.put("fingerprint", Build.FINGERPRINT);
            data.put("hardware", Build.HARDWARE);
            data.put("host", Build.HOST);
            data.put("tags", Build.TAGS);
            data.put("type", Build.TYPE);
            // Arrays.asList wraps the feature array as a fixed-size list view.
            data.put("systemFeatures", Arrays.asList(mAppConfiguration.getSystemFeatures(context)));
            Map<String, Object> deviceVersion = new HashMap<>();
            // These three fields were added in API 23, so on older releases the version map holds
            // only codename, incremental and release.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                deviceVersion.put("baseOS", Build.VERSION.BASE_OS);
                deviceVersion.put("previewSdkInt", Build.VERSION.PREVIEW_SDK_INT);
                deviceVersion.put("securityPatch", Build.VERSION.SECURITY_PATCH);
            }
            deviceVersion.put("codename", Build.VERSION.CODENAME);
            deviceVersion.put("incremental", Build.VERSION.INCREMENTAL);
            deviceVersion.put("release", Build.VERSION.RELEASE);
            data.put("version", deviceVersion);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return data;
    }
}
