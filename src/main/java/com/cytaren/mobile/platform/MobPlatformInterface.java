/*
 * Contract for a platform's credentials and its configuration check, plus the shared registry of
 * MobPlatform records.
 */
package com.cytaren.mobile.platform;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 第三方平台数据基本接口
 */
public interface MobPlatformInterface {

    /**
     * As an interface field it is implicitly public static final, so this one mutable map is
     * shared everywhere; MobPlatform.obtain fills it.
     */
    Map<MOB_PLATFORM, MobPlatform> sMobPlatforms = new HashMap<>();

    /**
     * 解析
     */
    void parse(JSONObject data);

    /**
     * 返回标志名称的枚举
     */
    MOB_PLATFORM getName();

    /**
     * 返回AppId
     */
    String getAppId();

    /**
     * 设置AppId
     *
     * @param appId appId
     */
    void setAppId(String appId);

    /**
     * 获取App密钥
     *
     * @return App密钥
     */
    String getAppSecret();

    /**
     * 设置App密钥
     */
    void setAppSecret(String appServiceKey);

    /**
     * 返回配置是否正确
     */
    boolean isConfigured();
}
