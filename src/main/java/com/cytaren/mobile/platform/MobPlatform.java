/*
 * Per-platform credential record that keeps an app id, an app key and a redirect URL. It lives in
 * the shared sMobPlatforms map, one instance per MOB_PLATFORM. obtain returns or creates that
 * instance, configure fills its credentials with spaces removed, and isConfigured says whether
 * both are present.
 */
package com.cytaren.mobile.platform;

import android.text.TextUtils;

import org.json.JSONObject;

public class MobPlatform implements MobPlatformInterface {

    /**
     * 平台名称
     */
    public MOB_PLATFORM mobPlatform;
    /**
     * 第三方分配应用id
     */
    public String appId = null;
    /**
     * 第三方分配app密钥
     */
    public String appKey = null;
    /**
     * 重定向页面地址
     */
    public String redirectUrl = null;

    public MobPlatform(MOB_PLATFORM name) {
        this.mobPlatform = name;
    }

    /**
     * Creates and registers the record on first use, so later calls for the same platform return
     * the same object.
     */
    public static MobPlatform obtain(MOB_PLATFORM mobPlatform) {
        MobPlatform platform = null;
        if (sMobPlatforms.containsKey(mobPlatform)) {
            platform = sMobPlatforms.get(mobPlatform);
        }
        if (platform == null) {
            platform = new MobPlatform(mobPlatform);
            sMobPlatforms.put(mobPlatform, platform);
        }

        return platform;
    }

    public static void configure(MOB_PLATFORM mobPlatform, String appId, String appKey) {
        MobPlatform platform = obtain(mobPlatform);
        // Removes every space, so " wx 12 " becomes "wx12". A null appId or appKey throws
        // NullPointerException.
        platform.appId = appId.replace(" ", "");
        platform.appKey = appKey.replace(" ", "");
    }

    @Override
    public void parse(JSONObject data) {

    }

    @Override
    public MOB_PLATFORM getName() {
        return mobPlatform;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    /**
     * Unlike configure, the setters store values exactly as given, spaces included.
     */
    @Override
    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String getAppSecret() {
        return appKey;
    }

    @Override
    public void setAppSecret(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public boolean isConfigured() {
        // Both the id and the key must be non-empty; redirectUrl is not checked.
        return (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey));
    }
}
