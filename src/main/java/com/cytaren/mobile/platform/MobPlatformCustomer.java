/*
 * Credential holder for a custom platform with the same id and secret accessors as MobPlatform. It
 * is never added to sMobPlatforms and always reports itself configured.
 */
package com.cytaren.mobile.platform;

import org.json.JSONObject;

/**
 * 自定义平台
 */
public class MobPlatformCustomer implements MobPlatformInterface {

    public static final String Name = "g+";
    private MOB_PLATFORM mobPlatform = null;
    /**
     * 第三方分配应用id
     */
    private String appId = null;
    /**
     * 第三方分配app密钥
     */
    private String appKey = null;

    /**
     * The platform is stored as given; nothing ties this object to the shared registry.
     */
    public MobPlatformCustomer(MOB_PLATFORM mobPlatform) {
        this.mobPlatform = mobPlatform;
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
        // Always true, even when appId and appKey were never set.
        return true;
    }
}
