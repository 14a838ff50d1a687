// Stand-in for UMeng Share SDK com.umeng.socialize.PlatformConfig: keeps the platform keys and
// file-provider authorities the app registers.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String[]> KEYS = new EnumMap<>(SHARE_MEDIA.class);
    private static final Map<SHARE_MEDIA, String> FILE_PROVIDERS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setQQZone(String appId, String appKey) {
        KEYS.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
        KEYS.put(SHARE_MEDIA.QZONE, new String[]{appId, appKey});
    }

    public static void setQQFileProvider(String authority) {
        FILE_PROVIDERS.put(SHARE_MEDIA.QQ, authority);
        FILE_PROVIDERS.put(SHARE_MEDIA.QZONE, authority);
    }

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
        KEYS.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[]{appId, appSecret});
        KEYS.put(SHARE_MEDIA.WEIXIN_FAVORITE, new String[]{appId, appSecret});
    }

    public static void setWXFileProvider(String authority) {
        FILE_PROVIDERS.put(SHARE_MEDIA.WEIXIN, authority);
        FILE_PROVIDERS.put(SHARE_MEDIA.WEIXIN_CIRCLE, authority);
        FILE_PROVIDERS.put(SHARE_MEDIA.WEIXIN_FAVORITE, authority);
    }

    /** True once keys for the platform were set. */
    static boolean isConfigured(SHARE_MEDIA media) {
        return KEYS.containsKey(media);
    }
}
