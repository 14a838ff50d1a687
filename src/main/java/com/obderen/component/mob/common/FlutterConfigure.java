/*
 * Gathers app and device facts into one map of plain values. Package data comes from
 * PackageManager and identifiers and emulator status from the injected DeviceConfigure. The
 * package name, GUID and system features come from AppConfigure, and hardware and build strings
 * from android.os.Build. OS release details sit in a second map under the key "version". The whole
 * build runs inside one try block, so a failure part way leaves only the entries put before it.
 */
package com.obderen.component.mob.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cytaren.mobile.engine.configure.DeviceConfigure;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FlutterConfigure {

    /**
     * Both collaborators arrive through the constructor and serve every build.
     */
    private final AppConfigure mAppConfiguration;
    private final DeviceConfigure mDeviceConfiguration;

    public FlutterConfigure(AppConfigure config, DeviceConfigure configure) {
        mAppConfiguration = config;
        mDeviceConfiguration = configure;
    }

    /**
     * A new HashMap is built on every call, and it is returned even after an exception.
     */
    public Map<String, Object> buildAppWithDeviceData(Context context) {
        Map<String, Object> deviceData = new HashMap<>();
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        try {
            // A missing package throws here before any entry is put, so the result is then empty.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
            // The ternary widens the int branch to long, so appCode is always boxed as a Long;
            // versionCode 42 on API 27 becomes 42L.
            long appCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            // appId holds the process name from ApplicationInfo; the package name goes under
            // appPackage.
            deviceData.put("appId", packageInfo.applicationInfo.processName);
            deviceData.put("appName", appName);
            deviceData.put("appCode", appCode);
            deviceData.put("appVersion", packageInfo.versionName);
            deviceData.put("appPackage", mAppConfiguration.getAppPackage(context));
            deviceData.put("appExtras", "");
            deviceData.put("model", Build.MODEL);
            deviceData.put("board", Build.BOARD);
            deviceData.put("manufacturer", Build.MANUFACTURER);
            deviceData.put("systemVersion", String.valueOf(Build.VERSION.SDK_INT));
            // isPhysicalDevice is the negation of DeviceConfigure.isEmulator().
            deviceData.put("isPhysicalDevice", !mDeviceConfiguration.isEmulator());
            deviceData.put("macAddress", mDeviceConfiguration.getMacAddress(context));
            deviceData.put("oaid", mDeviceConfiguration.getOAID());
            deviceData.put("imei", mDeviceConfiguration.getIMEI(context));
            deviceData.put("androidId", mDeviceConfiguration.getAndroidId(context));
            deviceData.put("guid", mAppConfiguration.getGUID(context));
            deviceData.put("userAgent", mDeviceConfiguration.getUserAgent(context));
            deviceData.put("id", Build.ID);
            deviceData.put("product", Build.PRODUCT);
            deviceData.put("device", Build.DEVICE);
            deviceData.put("display", Build.DISPLAY);
            deviceData.put("fingerprint", Build.FINGERPRINT);
            deviceData.put("hardware", Build.HARDWARE);
            deviceData.put("host", Build.HOST);
            deviceData.put("tags", Build.TAGS);
            deviceData.put("type", Build.TYPE);
            // Arrays.asList wraps the feature array as a fixed-size list instead of copying it.
            deviceData.put("systemFeatures", Arrays.asList(mAppConfiguration.getSystemFeatures(context)));
            Map<String, Object> version = new HashMap<>();
            // These three fields exist only from API 23, so older devices get a version map
            // without them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                version.put("baseOS", Build.VERSION.BASE_OS);
                version.put("previewSdkInt", Build.VERSION.PREVIEW_SDK_INT);
                version.put("securityPatch", Build.VERSION.SECURITY_PATCH);
            }
            version.put("codename", Build.VERSION.CODENAME);
            version.put("incremental", Build.VERSION.INCREMENTAL);
            version.put("release", Build.VERSION.RELEASE);
            deviceData.put("version", version);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return deviceData;
    }

}
