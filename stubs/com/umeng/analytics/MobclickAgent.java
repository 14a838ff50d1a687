/*
 * Stand-in for UMeng's page analytics (com.umeng.umsdk:common): counts the resumed pages locally
 * instead of reporting them to an outside server.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;
    private static boolean catchUncaught = true;
    private static int resumed;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaught = enabled;
    }

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed = Math.max(0, resumed - 1);
    }
}
