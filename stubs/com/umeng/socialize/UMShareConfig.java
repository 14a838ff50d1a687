// Stand-in for UMeng Share SDK com.umeng.socialize.UMShareConfig (no sign-in client here reads it).
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
