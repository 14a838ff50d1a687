/*
 * Keeps a process-wide static registry of third-party platform credentials keyed by MOB_PLATFORM,
 * plus a static app platform code and name. The static block fills the map with one empty
 * APPIDPlatform per supported platform at class initialization, so each setter only looks up an
 * existing entry and overwrites its app id and key with spaces removed. Readers go through
 * getPlatform, getAppId and getAppSecret.
 */
package com.company.business.mobile.api;

import android.text.TextUtils;

import com.cytaren.mobile.platform.MOB_PLATFORM;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MobPlatformConfig {

  /**
   * Set only through setAppPlatform and holds zero until then.
   */
  private static int sPlatformCode;
  private static String sPlatformName;

  public static void setAppPlatform(int platformCode, String platformName) {
    MobPlatformConfig.sPlatformCode = platformCode;
    MobPlatformConfig.sPlatformName = platformName;
  }

  /**
   * Returns only the numeric code as text, e.g. after setAppPlatform(12, name) this yields "12",
   * and "0" before any call.
   */
  public static String getAppPlatform() {
    return String.valueOf(MobPlatformConfig.sPlatformCode);
  }

  /**
   * QQ and QZONE share one id/key pair with every space stripped, so " 123 45 " becomes "12345".
   * The nested class's private fields are written directly, which the enclosing class may do, and
   * a null argument throws NullPointerException from replace.
   */
  public static void setQQZone(String qqAppid, String qqAppkey) {
    APPIDPlatform qq = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.QQ);
    qq.appId = qqAppid.replace(" ", "");
    qq.appKey = qqAppkey.replace(" ", "");

    APPIDPlatform qzone = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.QZONE);
    qzone.appId = qqAppid.replace(" ", "");
    qzone.appKey = qqAppkey.replace(" ", "");
  }

  /**
   * Copies the same stripped pair into all four WeChat entries (chat, circle, favorite, pay), so
   * one call configures sharing and payment alike.
   */
  public static void setWeChat(String weixinAppid, String weixinAppkey) {
    APPIDPlatform wechat = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.WEIXIN);
    wechat.appId = weixinAppid.replace(" ", "");
    wechat.appKey = weixinAppkey.replace(" ", "");

    APPIDPlatform wechatCircle = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.WEIXIN_CIRCLE);
    wechatCircle.appId = weixinAppid.replace(" ", "");
    wechatCircle.appKey = weixinAppkey.replace(" ", "");

    APPIDPlatform wechatFavorite = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.WEIXIN_FAVORITE);
    wechatFavorite.appId = weixinAppid.replace(" ", "");
    wechatFavorite.appKey = weixinAppkey.replace(" ", "");

    APPIDPlatform wechatPay = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.WEIXIN_PAY);
    wechatPay.appId = weixinAppid.replace(" ", "");
    wechatPay.appKey = weixinAppkey.replace(" ", "");
  }

  /**
   * The single-platform setters from here on share one pattern: fetch the pre-registered entry and
   * overwrite its id and key with spaces removed.
   */
  public static void setALiPay(String aliPayAppid, String aliPayAppkey) {
    APPIDPlatform alipay = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.ALI_PAY);
    alipay.appId = aliPayAppid.replace(" ", "");
    alipay.appKey = aliPayAppkey.replace(" ", "");
  }

  public static void setFlyme(String flymeAppId, String flymeAppKey){
    APPIDPlatform flyme = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.FLYME);
    flyme.appId = flymeAppId.replace(" ", "");
    flyme.appKey = flymeAppKey.replace(" ", "");

  }

  public static void setMIUI(String miuiAppId, String miuiAppKey){
    APPIDPlatform flyme = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.MIUI);
    flyme.appId = miuiAppId.replace(" ", "");
    flyme.appKey = miuiAppKey.replace(" ", "");
  }

  public static void setOPPO(String oppoAppId, String oppoAppKey){
    APPIDPlatform flyme = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.OPPO);
    flyme.appId = oppoAppId.replace(" ", "");
    flyme.appKey = oppoAppKey.replace(" ", "");
  }

  public static void setUMENG(String umengAppId, String umengAppKey){
    APPIDPlatform flyme = (APPIDPlatform) sSDKPlatforms.get(MOB_PLATFORM.UMENG);
    flyme.appId = umengAppId.replace(" ", "");
    flyme.appKey = umengAppKey.replace(" ", "");
  }


  /**
   * The field initializer runs before the static block below, and both run at class
   * initialization, so every setter finds its entry already present; final fixes only the
   * reference, and the entries stay mutable.
   */
  public static final Map<MOB_PLATFORM, Platform> sSDKPlatforms = new HashMap<MOB_PLATFORM, Platform>();

  static {
    // 支持的第三方平台
    sSDKPlatforms.put(MOB_PLATFORM.QQ,new APPIDPlatform(MOB_PLATFORM.QQ));
    sSDKPlatforms.put(MOB_PLATFORM.QZONE,new APPIDPlatform(MOB_PLATFORM.QZONE));
    sSDKPlatforms.put(MOB_PLATFORM.WEIXIN,new APPIDPlatform(MOB_PLATFORM.WEIXIN));
    sSDKPlatforms.put(MOB_PLATFORM.WEIXIN_CIRCLE,new APPIDPlatform(MOB_PLATFORM.WEIXIN_CIRCLE));
    sSDKPlatforms.put(MOB_PLATFORM.WEIXIN_FAVORITE,new APPIDPlatform(MOB_PLATFORM.WEIXIN_FAVORITE));
    sSDKPlatforms.put(MOB_PLATFORM.WEIXIN_PAY,new APPIDPlatform(MOB_PLATFORM.WEIXIN_PAY));
    sSDKPlatforms.put(MOB_PLATFORM.ALI_PAY,new APPIDPlatform(MOB_PLATFORM.ALI_PAY));
    sSDKPlatforms.put(MOB_PLATFORM.FLYME,new APPIDPlatform(MOB_PLATFORM.FLYME));
    sSDKPlatforms.put(MOB_PLATFORM.MIUI,new APPIDPlatform(MOB_PLATFORM.MIUI));
    sSDKPlatforms.put(MOB_PLATFORM.OPPO,new APPIDPlatform(MOB_PLATFORM.OPPO));
    sSDKPlatforms.put(MOB_PLATFORM.UMENG,new APPIDPlatform(MOB_PLATFORM.UMENG));
  }

  /**
   * Returns null for a platform not registered in the static block; the cast relies on every
   * registered entry being an APPIDPlatform.
   */
  public static APPIDPlatform getPlatform(MOB_PLATFORM platformName) {
    return (APPIDPlatform) sSDKPlatforms.get(platformName);
  }

  /**
   * Falls back to an empty string only when the platform is absent; a registered but never-set
   * entry returns null, since appId starts as null.
   */
  public static String getAppId(MOB_PLATFORM name) {
    APPIDPlatform appService = getPlatform(name);
    return appService != null ? appService.getAppId() : "";
  }

  public static String getAppSecret(MOB_PLATFORM name) {
    APPIDPlatform appService = getPlatform(name);
    return appService != null ? appService.getAppSecret() : "";
  }

  /**
   * Contract for one platform's credentials; getAppSecret and setAppSecret read and write the key
   * field in both implementations.
   */
  public interface Platform {
    MOB_PLATFORM getName();

    String getAppId();

    void setAppId(String appId);

    String getAppSecret();

    void setAppSecret(String appSecret);

    boolean isConfigured();

    void parse(JSONObject jsonObject);
  }

  public static class APPIDPlatform implements Platform {

    private MOB_PLATFORM mobPlatform;
    private String appId = null;
    private String appKey = null;
    private String redirectUrl = null;

    public APPIDPlatform(MOB_PLATFORM mobPlatform) {
      this.mobPlatform = mobPlatform;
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
    public void setAppSecret(String appSecret) {
      this.appKey = appSecret;
    }

    @Override
    public boolean isConfigured() {
      // TextUtils.isEmpty counts both null and "" as empty, so both fields need non-empty values;
      // setALiPay(" ", "k") strips the id to "" and leaves this false.
      return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
    }

    @Override
    public void parse(JSONObject jsonObject) {
    }
  }

  /**
   * Unlike APPIDPlatform, reports itself configured whatever its id and key hold, and the static
   * block registers none of these.
   */
  public static class CustomPlatform implements Platform {
    public static final String Name = "g+";

    private MOB_PLATFORM mobPlatform;
    private String appId = null;
    private String appKey = null;

    public CustomPlatform(MOB_PLATFORM mobPlatform) {
      this.mobPlatform = mobPlatform;
    }

    @Override
    public MOB_PLATFORM getName() {
      return mobPlatform;
    }

    @Override
    public boolean isConfigured() {
      return true;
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
    public void setAppSecret(String appSecret) {
      this.appKey = appSecret;
    }

    @Override
    public void parse(JSONObject jsonObject) {
    }
  }
}
