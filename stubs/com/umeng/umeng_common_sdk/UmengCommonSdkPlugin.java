// Stand-in for the UMeng Flutter plugin com.umeng.umeng_common_sdk.UmengCommonSdkPlugin
// (pub package umeng_common_sdk). The host only hands it a Context; with no Dart side there is
// nothing else for it to do.
package com.umeng.umeng_common_sdk;

import android.content.Context;

public class UmengCommonSdkPlugin {
    private static Context mContext;

    public static void setContext(Context context) {
        mContext = context != null ? context.getApplicationContext() : null;
    }

    public static Context getContext() {
        return mContext;
    }
}
