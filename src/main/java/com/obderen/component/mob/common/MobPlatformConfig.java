/*
 * Keeps a process-wide static registry from MOB_PLATFORM to the app id and secret each platform
 * needs. The static initializer registers an APPIDPlatform for eleven platforms. The setter
 * methods strip spaces from the given key and secret and write them straight into those entries.
 * The QQ and WeChat setters also hand the credentials to the share library's PlatformConfig.
 * getAppId, getPlatform and UMDelegateConfigure read the entries later, so the setters must run
 * first, or the fields are still null.
 */
package com.obderen.component.mob.common;

import android.content.Context;
import android.text.TextUtils;

import com.cytaren.mobile.engine.MobKit;
import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MobPlatformConfig {

    /**
     * Credential holder for one platform; isConfigured tells whether it holds enough to be used.
     */
    public interface Platform {

        MOB_PLATFORM getName();

        String getAppId();

        void setAppId(String appId);

        String getAppSecret();

        void setAppSecret(String appKey);

        boolean isConfigured();

        void parse(JSONObject config);
    }

    /**
     * setAppSecret stores into appKey, which getAppSecret returns; the static setters below write
     * both fields directly, bypassing the setters.
     */
    public static class APPIDPlatform implements Platform {

        private String appId = null;
        private String appKey = null;
        private String redirectUrl = null;
        private MOB_PLATFORM mobPlatform;

        public APPIDPlatform(MOB_PLATFORM mobPlatform) {
            this.mobPlatform = mobPlatform;
        }

        @Override
        public MOB_PLATFORM getName() {
            return this.mobPlatform;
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

        /**
         * True only when both values are non-null and non-empty; an id of "123" with a null secret
         * gives false.
         */
        @Override
        public boolean isConfigured() {
            return !TextUtils.isEmpty(appId)
                    && !TextUtils.isEmpty(appKey);
        }

        @Override
        public void parse(JSONObject config) {
        }
    }

    /**
     * Holds the same two fields but reports itself configured even when neither is set.
     */
    public static class CustomPlatform implements Platform {

        public static final String Name = "g+";

        private String appId = null;
        private String appKey = null;
        private MOB_PLATFORM mobPlatform;

        public CustomPlatform(MOB_PLATFORM mobPlatform) {
            this.mobPlatform = mobPlatform;
        }

        @Override
        public MOB_PLATFORM getName() {
            return this.mobPlatform;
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
            return true;
        }

        @Override
        public void parse(JSONObject config) {

        }
    }

    /**
     * Every lookup below casts entries to APPIDPlatform, so any other Platform type put into this
     * public map makes those casts throw ClassCastException.
     */
    public static final Map<MOB_PLATFORM, Platform> sSDKPlatforms = new HashMap<>();

    static {
        sSDKPlatforms.put(MOB_PLATFORM.QQ, new APPIDPlatform(MOB_PLATFORM.QQ));
        sSDKPlatforms.put(MOB_PLATFORM.QZONE, new APPIDPlatform(MOB_PLATFORM.QZONE));
        sSDKPlatforms.put(MOB_PLATFORM.WEIXIN, new APPIDPlatform(MOB_PLATFORM.WEIXIN));
        sSDKPlatforms.put(MOB_PLATFORM.WEIXIN_CIRCLE, new APPIDPlatform(MOB_PLATFORM.WEIXIN_CIRCLE));
        sSDKPlatforms.put(MOB_PLATFORM.WEIXIN_FAVORITE, new APPIDPlatform(MOB_PLATFORM.WEIXIN_FAVORITE));
        sSDKPlatforms.put(MOB_PLATFORM.WEIXIN_PAY, new APPIDPlatform(MOB_PLATFORM.WEIXIN_PAY));
        sSDKPlatforms.put(MOB_PLATFORM.ALI_PAY, new APPIDPlatform(MOB_PLATFORM.ALI_PAY));

        sSDKPlatforms.put(MOB_PLATFORM.FLYME, new APPIDPlatform(MOB_PLATFORM.FLYME));
        sSDKPlatforms.put(MOB_PLATFORM.MIUI, new APPIDPlatform(MOB_PLATFORM.MIUI));
        sSDKPlatforms.put(MOB_PLATFORM.OPPO, new APPIDPlatform(MOB_PLATFORM.OPPO));

        sSDKPlatforms.put(MOB_PLATFORM.UMENG, new APPIDPlatform(MOB_PLATFORM.UMENG));
    }

    /**
     * Set only through setAppPlatform; they stay 0 and null until then.
     */
    private static int sPlatformCode;
    private static String sPlatformName;

    public static void setAppPlatform(int code, String name) {
        sPlatformCode = code;
        sPlatformName = name;
    }

    /**
     * Returns only the code, as text: after setAppPlatform(3, "x") this gives "3", and before any
     * call "0".
     */
    public static String getAppPlatform() {
        return String.valueOf(sPlatformCode);
    }

    /**
     * QQ and QZONE get the same id and secret. Stored values lose every space character, so "ab
     * cd" becomes "abcd", while PlatformConfig gets key and secret as given. A null key or secret
     * throws NullPointerException at replace.
     */
    public static void setQQZone(Context base, String key, String secret) {
        APPIDPlatform platform = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.QQ);
        platform.appId = key.replace(" ", "");
        platform.appKey = secret.replace(" ", "");
        platform = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.QZONE);
        platform.appId = key.replace(" ", "");
        platform.appKey = secret.replace(" ", "");
        PlatformConfig.setQQZone(key, secret);
        // The file provider authority is the app's package name followed by ".fileprovider".
        PlatformConfig.setQQFileProvider(String.format("%s.fileprovider",
                MobKit.appConfigure().getAppPackage(base)));
    }

    /**
     * The same id and secret go to all four WeChat entries, WEIXIN_PAY included, then unstripped
     * to PlatformConfig, with the file provider authority built as in setQQZone.
     */
    public static void setWeChat(Context base, String key, String secret) {
        APPIDPlatform platform = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.WEIXIN);
        platform.appId = key.replace(" ", "");
        platform.appKey = secret.replace(" ", "");
        platform = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.WEIXIN_CIRCLE);
        platform.appId = key.replace(" ", "");
        platform.appKey = secret.replace(" ", "");
        platform = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.WEIXIN_FAVORITE);
        platform.appId = key.replace(" ", "");
        platform.appKey = secret.replace(" ", "");
        platform = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.WEIXIN_PAY);
        platform.appId = key.replace(" ", "");
        platform.appKey = secret.replace(" ", "");
        PlatformConfig.setWeixin(key, secret);
        PlatformConfig.setWXFileProvider(String.format("%s.fileprovider",
                MobKit.appConfigure().getAppPackage(base)));
    }

    /**
     * This setter and the ones below only fill the registry entry and call nothing else.
     */
    public static void setALiPay(String key, String secret) {
        APPIDPlatform platform = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.ALI_PAY);
        platform.appId = key.replace(" ", "");
        platform.appKey = secret.replace(" ", "");
    }

    public static void setFlyme(String key, String secret) {
        APPIDPlatform platform = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.FLYME);
        platform.appId = key.replace(" ", "");
        platform.appKey = secret.replace(" ", "");
    }

    public static void setMIUI(String key, String secret) {
        APPIDPlatform platform = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.MIUI);
        platform.appId = key.replace(" ", "");
        platform.appKey = secret.replace(" ", "");
    }

    public static void setOPPO(String key, String secret) {
        APPIDPlatform platform = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.OPPO);
        platform.appId = key.replace(" ", "");
        platform.appKey = secret.replace(" ", "");
    }

    public static void setUMENG(String key, String secret) {
        APPIDPlatform platform = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.UMENG);
        platform.appId = key.replace(" ", "");
        platform.appKey = secret.replace(" ", "");
    }

    /**
     * Returns null for a platform not in the registry; UMDelegateConfigure uses the UMENG result
     * without a check, so that entry must stay registered.
     */
    public static APPIDPlatform getPlatform(MOB_PLATFORM platform) {
        return (APPIDPlatform) sSDKPlatforms.get(platform);
    }

    /**
     * Returns an empty string only when the platform is not registered; a registered entry whose
     * setter never ran returns null.
     */
    public static String getAppId(MOB_PLATFORM name) {
        APPIDPlatform platform = (APPIDPlatform) sSDKPlatforms.get(name);
        if (platform != null) {
            return platform.getAppId();
        }
        return "";
    }

    /**
     * Same rule as getAppId: an empty string for an unregistered platform, null for a registered
     * entry with no secret set.
     */
    public static String getAppSecret(MOB_PLATFORM name) {
        APPIDPlatform platform = (APPIDPlatform) sSDKPlatforms.get(name);
        if (platform != null) {
            return platform.getAppSecret();
        }
        return "";
    }

    /**
     * Reports to UMConfigure that the policy was granted; the value passed is always true.
     */
    public static void submitPolicyGranted(Context context) {
        UMConfigure.submitPolicyGrantResult(context, true);
    }
}
