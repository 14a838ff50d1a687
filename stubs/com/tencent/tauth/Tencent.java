// Stand-in for the Tencent QQ SDK com.tencent.tauth.Tencent. QQ is not installed here; only the
// privacy-permission flag the app sets has nothing to act on.
package com.tencent.tauth;

public class Tencent {
    public static void setIsPermissionGranted(boolean granted) {
    }
}
