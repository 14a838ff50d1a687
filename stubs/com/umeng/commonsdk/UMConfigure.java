/*
 * Stand-in for UMeng's analytics SDK set-up (com.umeng.umsdk:common). The served jar fails bytecode
 * verification under Robolectric's instrumentation, and it reports to outside servers; analytics is
 * an outside service, so this keeps only the state the app's calls set.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean policyGranted;
    private static boolean initialized;

    public static void preInit(Context context, String key, String channelId) {
    }

    public static void init(Context context, String key, String channelId, int deviceType, String pushSecret) {
        // The SDK collects nothing until the user's consent has been submitted.
        initialized = policyGranted;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
