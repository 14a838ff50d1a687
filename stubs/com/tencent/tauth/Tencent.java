// Stand-in for the Tencent QQ SDK com.tencent.tauth.Tencent. QQ is not installed here; only the
// privacy-permission flag the app sets is kept.
package com.tencent.tauth;

public class Tencent {
    private static boolean sPermissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }
}
