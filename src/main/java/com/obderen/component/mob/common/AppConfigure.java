/*
 * Looks up facts about the running app through PackageManager and ActivityManager: label, icon,
 * package name, version name and code, a GUID, a channel id from manifest meta-data, system
 * features and the current process name. Label, version name, package, GUID and channel are kept
 * in instance fields once found, so each AppConfigure instance looks them up once. Icon, version
 * code, features and process name are read fresh on every call. Most failures are caught and
 * turned into null, an empty value, 0 or a fallback instead of being thrown.
 */
package com.obderen.component.mob.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.List;

import com.obderen.component.mob.utils.MobGUIDHelper;

public class AppConfigure {

    /**
     * Shared result for getSystemFeatures when the platform gives no feature array; having no
     * elements, it cannot be altered by callers.
     */
    public static final String[] EMPTY_STRING_LIST = new String[0];

    private String mAppName = null;
    private String mAppVersion = null;
    private String mPackageName = null;
    private String mChannelId = null;

    private String mGUID = null;

    /**
     * Made by a new MobGUIDHelper on the first call; a null result is not kept, so the helper is
     * asked again on the next call.
     */
    public String getGUID(Context context) {
        if (mGUID == null) {
            MobGUIDHelper helper = new MobGUIDHelper();
            mGUID = helper.getGUID(context);
        }
        return mGUID;
    }

    /**
     * Not cached: each call reloads the icon, and any failure, such as the package not being
     * found, prints the stack trace and returns null.
     */
    public Drawable getAppIcon(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo;
            return applicationInfo.loadIcon(packageManager);
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
    }

    public String getAppName(Context context) {
        // A label with no resource id is read as the literal label. On any failure an empty string
        // is cached and the lookup is never retried.
        if (mAppName == null) {
            try {
                int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
                mAppName = labelRes != 0 ? context.getResources().getString(labelRes) : context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            } catch (Exception exc) {
                mAppName = "";
            }
        }
        return mAppName;
    }

    /**
     * Keeps the package name of the first context passed; later calls return it whatever context
     * they pass.
     */
    public String getAppPackage(Context baseContext) {
        if (mPackageName == null) {
            mPackageName = baseContext.getPackageName();
        }
        return mPackageName;
    }

    /**
     * On failure the field stays null, so null is returned and the next call tries again; a lookup
     * that succeeds with a null versionName is also retried.
     */
    public String getAppVersion(Context context) {
        if (mAppVersion == null) {
            try {
                mAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        return mAppVersion;
    }

    /**
     * Reads the int versionCode on every call and returns 0 when the lookup throws;
     * FlutterConfigure reads the long code itself on newer releases.
     */
    public int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return 0;
    }

    /**
     * Copies each feature's name into a new array of the same length, keeping the platform's
     * order.
     */
    public String[] getSystemFeatures(Context context) {
        FeatureInfo[] systemAvailableFeatures = context.getPackageManager().getSystemAvailableFeatures();
        if (systemAvailableFeatures == null) {
            return EMPTY_STRING_LIST;
        }
        String[] names = new String[systemAvailableFeatures.length];
        for (int i = 0; i < systemAvailableFeatures.length; i++) {
            names[i] = systemAvailableFeatures[i].name;
        }
        return names;
    }

    /**
     * Looks up meta-data key UMENG_CHANNEL; the fixed fallback is returned but never stored, so a
     * missing value is looked up again next time, while an empty value stays cached and keeps
     * yielding the fallback.
     */
    public String getChannelId(Context context) {
        if (mChannelId == null) {
            try {
                mChannelId = getAppMetaData(context, "UMENG_CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(mChannelId)) {
            // 默认渠道
            return "100011";
        }
        return mChannelId;
    }

    /**
     * Returns null when there is no PackageManager, no meta-data bundle or no entry for the key;
     * String.valueOf lets non-string entries through, so an integer 123 comes back as "123". A
     * missing package is thrown as NameNotFoundException.
     */
    private String getAppMetaData(Context ctx, String key) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = ctx.getPackageManager();
        if (packageManager != null) {
            ApplicationInfo info = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(key);
                return value == null ? null : String.valueOf(value);
            }
        }
        return null;
    }

    /**
     * Scans the running processes for this process's pid; an empty string comes back when the list
     * is null or holds no match.
     */
    public String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return "";
        }
        //遍历所有应用运行信息
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }
}
