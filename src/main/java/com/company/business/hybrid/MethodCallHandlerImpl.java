/*
 * Answers calls on a Flutter method channel. onMethodCall matches the method name exactly and
 * hands it to a private handler, which replies through the Result with a map, a boolean or a list.
 * App and device configuration are gathered synchronously from PackageManager, Build and
 * DeviceUtils. The device branch calls DeviceUtils.getDeviceId, which may read or create the
 * stored ID file. Permission-related calls go through AndPermission and reply later from its
 * granted or denied callback. The stored context is the application context, so every activity
 * launched here carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.company.business.hybrid;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.company.business.hybrid.view.ImagePickerActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MethodCallHandlerImpl implements MethodCallHandler {

    /**
     * Application context taken in the constructor; starting activities from it requires
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;
    /**
     * Taken from the constructor argument and used for package info, the app label and the system
     * feature list.
     */
    private final PackageManager packageManager;

    public MethodCallHandlerImpl(Context context) {
        // Context 改成全局
        this.context = context.getApplicationContext();
        this.packageManager = context.getPackageManager();
    }

    /**
     * Shared zero-length array used for ABI lists below Lollipop and when no system features are
     * reported.
     */
    private static final String[] EMPTY_STRING_LIST = new String[0];

    @Override
    public void onMethodCall(MethodCall methodCall, @NonNull Result result) {
        // Names are compared exactly, and any name not listed receives notImplemented.
        if (methodCall.method.equals("getAppConfiguration")) {
            _appConfiguration(result);
        } else if (methodCall.method.equals("getDeviceConfiguration")) {
            _deviceConfiguration(result);
        } else if (methodCall.method.equals("checkPermissions")) {
            _checkPermissions(result);
        } else if (methodCall.method.equals("requestPermissions")) {
            _requestPermissions(result);
        } else if (methodCall.method.equals("openAppSettings")) {
            _openAppSettings(result);
        } else if (methodCall.method.equals("openAppPhotos")) {
            _openAppPhotos(result);
        }else if (methodCall.method.equals("upgradeApp")) {
            _upgradeApp(methodCall, result);
        }
        else {
            result.notImplemented();
        }
    }


    /**
     * Requests phone-state and storage permissions together and replies with a three-element list;
     * the first two entries are fixed at 1 and only the third reflects the outcome.
     */
    private void _requestPermissions(@NonNull final Result result) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        String[] permissions = new String[] {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        // Pre-filled with two 1 entries; a callback appends the third, e.g. a denial produces [1,
        // 1, 0].
        final List<Integer> resultPermission  = new ArrayList<Integer>();
        resultPermission.add(1);
        resultPermission.add(1);

        Action<List<String>> granted = new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                resultPermission.add(1);
                result.success(resultPermission);
            }
        };
        // 多权限打开权限失败回调
        Action<List<String>> denied = new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                resultPermission.add(0);
                result.success(resultPermission);
            }
        };
        // This method returns before the user answers; the reply comes from whichever callback
        // AndPermission invokes.
        AndPermission.with(this.context)
                .runtime()
                .permission(permissions)
                .onGranted(granted)
                .onDenied(denied)
                .start();
    }

    /**
     * Delegates to the request flow, so a check can prompt the user and replies in the same list
     * format.
     */
    private void _checkPermissions(@NonNull final Result result) {
        // 检查权限
        _requestPermissions(result);
    }

    /**
     * Replies true after starting this app's system details screen, or false if startActivity
     * throws.
     */
    private void _openAppSettings(@NonNull final Result result) {
        Boolean ok = false;
        if (context == null) {
            result.success(ok);
        }
        try {
            // 跳转设置界面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // A "package:" URI with this app's name selects its own details page.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack
            // and the recent tasks list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
            ok = true;
            result.success(ok);
        } catch ( Exception e ) {
            result.success(ok);
        }
    }

    /**
     * Opens ImagePickerActivity whether or not read-storage access is granted; the boolean reply
     * tells Dart only whether the permission was granted.
     */
    private void _openAppPhotos(@NonNull final Result result) {
        if (context == null) {
            result.success(false);
            return;
        }
        // 多权限打开权限成功回调
        Action<List<String>> granted = new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                Intent intent = new Intent(context, ImagePickerActivity.class);
                // Needed because the activity is started from the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                result.success(true);
            }
        };
        // 多权限打开权限失败回调
        Action<List<String>> denied = new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                Intent intent = new Intent(context, ImagePickerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                result.success(false);
            }
        };
        AndPermission.with(this.context)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(granted)
                .onDenied(denied)
                .start();
    }


    /**
     * Every put comes after all lookups, so if any lookup throws, an empty map is returned.
     */
    private void _appConfiguration(@NonNull final Result result) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // 应用包名
            String packageName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // 应用名称
            String appName = packageManager.getApplicationLabel(applicationInfo).toString();

            // 应用版本号
            long appCode;
            // From API 28, getLongVersionCode also includes the major version part; older levels
            // widen the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                appCode = packageInfo.getLongVersionCode();
            } else {
                appCode = packageInfo.versionCode;
            }

            // The process name equals the package name unless the manifest sets a different
            // process.
            map.put("appId", packageInfo.applicationInfo.processName);
            map.put("appName", appName);
            map.put("appCode", appCode);
            map.put("appVersion", packageInfo.versionName);
            map.put("appPackage", packageName);
            map.put("appExtras", "");
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        result.success(map);
    }


    /**
     * Exceptions are swallowed, so the reply holds every key put before the failing step.
     */
    private void _deviceConfiguration(final Result result) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            map.put("model", Build.MODEL);
            map.put("board", Build.BOARD);
            map.put("manufacturer", Build.MANUFACTURER);
            map.put("systemVersion", String.valueOf(Build.VERSION.SDK_INT));
            map.put("isPhysicalDevice", !DeviceUtils.isEmulator());
            map.put("macAddress", DeviceUtils.getMacAddress());
            map.put("oaid", DeviceUtils.getOaid());
            map.put("imei", DeviceUtils.getIMIE(this.context));
            map.put("androidId", DeviceUtils.getAndroidId(this.context));
            // This call may read or create the stored ID file on storage.
            map.put("guid", DeviceUtils.getDeviceId(this.context));
            map.put("userAgent", DeviceUtils.getUserAgent(this.context));
            map.put("id", Build.ID);
            map.put("product", Build.PRODUCT);
            map.put("device", Build.DEVICE);
            map.put("display", Build.DISPLAY);
            map.put("fingerprint", Build.FINGERPRINT);
            map.put("hardware", Build.HARDWARE);
            map.put("host", Build.HOST);

            // add supported abi list
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                map.put("supported32BitAbis", Arrays.asList(Build.SUPPORTED_32_BIT_ABIS));
                map.put("supported64BitAbis", Arrays.asList(Build.SUPPORTED_64_BIT_ABIS));
                map.put("supportedAbis", Arrays.asList(Build.SUPPORTED_ABIS));
            } else {
                map.put("supported32BitAbis", Arrays.asList(EMPTY_STRING_LIST));
                map.put("supported64BitAbis", Arrays.asList(EMPTY_STRING_LIST));
                map.put("supportedAbis", Arrays.asList(EMPTY_STRING_LIST));
            }

            map.put("tags", Build.TAGS);
            map.put("type", Build.TYPE);

            // addition feature flag
            map.put("systemFeatures", Arrays.asList(getSystemFeatures()));

            // add android version
            Map<String, Object> versionName = new HashMap<String, Object>();
            // BASE_OS, PREVIEW_SDK_INT and SECURITY_PATCH exist from API 23, so below that these
            // keys are absent from the version map.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                versionName.put("baseOS", Build.VERSION.BASE_OS);
                versionName.put("previewSdkInt", Build.VERSION.PREVIEW_SDK_INT);
                versionName.put("securityPatch", Build.VERSION.SECURITY_PATCH);
            }
            versionName.put("codename", Build.VERSION.CODENAME);
            versionName.put("incremental", Build.VERSION.INCREMENTAL);
            versionName.put("release", Build.VERSION.RELEASE);
            map.put("version", versionName);
        } catch ( Exception e ) {
        }
        result.success(map);
    }

    /**
     * Copies each feature's name in order; the entry describing the OpenGL ES version has a null
     * name, so the array can contain null.
     */
    private String[] getSystemFeatures() {
        FeatureInfo[] featureInfos = packageManager.getSystemAvailableFeatures();
        if (featureInfos == null) {
            return EMPTY_STRING_LIST;
        }
        String[] res = new String[featureInfos.length];
        for (int i = 0; i < featureInfos.length; i++) {
            res[i] = featureInfos[i].name;
        }
        return res;
    }

    /**
     * Opens download_url with ACTION_VIEW and replies true once startActivity returns; a missing
     * argument makes Uri.parse throw, and a URL no app can handle makes startActivity throw, so no
     * reply is sent in either case.
     */
    private void _upgradeApp(@NonNull MethodCall methodCall, @NonNull final Result result) {
        // 打开下载地址
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse((String) methodCall.argument("download_url")));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        result.success(true);
    }

}
