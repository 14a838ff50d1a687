/*
 * Stand-in for UMeng's page analytics (com.umeng.umsdk:common): nothing is reported to an outside
 * server, so the calls do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
