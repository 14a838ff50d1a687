// Stand-in for UMeng Share SDK com.umeng.socialize.bean.SHARE_MEDIA (share/sign-in platforms).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    WEIXIN_FAVORITE("com.tencent.mm"),
    SINA("com.sina.weibo");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** Package of the platform's own app, which must be installed to share or sign in. */
    public String getAppPackage() {
        return appPackage;
    }

    /** Platform name: the WeChat platforms keep their constant name, the others are lower case. */
    public String getName() {
        String name = toString();
        return name.startsWith("WEIXIN") ? name : name.toLowerCase();
    }
}
