// Stand-in for UMeng Share SDK com.umeng.socialize.PlatformConfig: remembers which platforms the app
// registered keys for (there is no platform client here to use the keys or file-provider authorities).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class PlatformConfig {
    private static final Set<SHARE_MEDIA> CONFIGURED = EnumSet.noneOf(SHARE_MEDIA.class);

    public static void setQQZone(String appId, String appKey) {
        CONFIGURED.add(SHARE_MEDIA.QQ);
        CONFIGURED.add(SHARE_MEDIA.QZONE);
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setWeixin(String appId, String appSecret) {
        CONFIGURED.add(SHARE_MEDIA.WEIXIN);
        CONFIGURED.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        CONFIGURED.add(SHARE_MEDIA.WEIXIN_FAVORITE);
    }

    public static void setWXFileProvider(String authority) {
    }

    /** True once keys for the platform were set. */
    static boolean isConfigured(SHARE_MEDIA media) {
        return CONFIGURED.contains(media);
    }
}
