/*
 * Reads the channel code from the app manifest's UMENG_CHANNEL meta-data entry. It falls back to
 * the fixed code "100011" when the context, package manager, meta-data or key is missing, or when
 * the lookup throws.
 */
package com.company.business.mobile.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MobileChannelUtils {


    public static String getChannelCode(Context context) {
        if (context != null) {
            try {
                return getChannelCode(context, "100011");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "100011";
        }
        return "100011";
    }

    private static String getChannelCode(Context context, String defaultChannel) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                Object channel = appInfo.metaData.get("UMENG_CHANNEL");
                // a missing key falls back to the default instead of "null"
                if (channel != null) {
                    // Numeric meta-data values arrive as Integer, so String.valueOf turns 100 into
                    // "100".
                    return String.valueOf(channel);
                }
            }
        }
        return defaultChannel;
    }


}
