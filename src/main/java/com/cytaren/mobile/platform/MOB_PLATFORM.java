/*
 * Lists the third-party platforms and converts between them and strings. convertToEnum parses an
 * exact constant name, and getName gives the key the share and auth handlers match against
 * SHARE_MEDIA names.
 */
package com.cytaren.mobile.platform;

import android.text.TextUtils;

/**
 * <第三方平台>
 * 授权
 * 支付
 * 分享
 */
public enum MOB_PLATFORM {
    /**
     * 应用
     */
    APP,
    /**
     * QQ
     */
    QQ,
    /**
     * QQ空间
     */
    QZONE,
    /**
     * 微信
     */
    WEIXIN,
    /**
     * 朋友圈
     */
    WEIXIN_CIRCLE,
    /**
     * 微信收藏
     */
    WEIXIN_FAVORITE,
    /**
     * 微信支付
     */
    WEIXIN_PAY,
    /**
     * 阿里支付
     */
    ALI_PAY,
    /**
     * 魅族官方手机系统
     */
    FLYME,
    /**
     *MIUI
     */
    MIUI,
    /**
     * OPPO
     */
    OPPO,
    /**
     * 友盟
     */
    UMENG;

    /**
     * 将传入的字符串转换成MobPlatform类型枚举
     *
     * @param platform 字符串
     * @return MobPlatform枚举
     */
    public static MOB_PLATFORM convertToEnum(String platform) {
        // Null or empty input gives null. Matching is case sensitive against the constant name, so
        // "weixin" or "qq" also gives null.
        if (TextUtils.isEmpty(platform)) {
            return null;
        }

        if (platform.equals("WEIXIN")) {
            return WEIXIN;
        }

        if (platform.equals("WEIXIN_CIRCLE")) {
            return WEIXIN_CIRCLE;
        }

        for (MOB_PLATFORM item : values()) {
            if (item.toString().trim().equals(platform)) {
                return item;
            }
        }

        return null;
    }

    /**
     * 输出大写Name
     * 如果需要返回统一的枚举名称则在此处统一规范
     */
    public String getName() {
        // For example, WEIXIN_CIRCLE gives "WEIXIN_CIRCLE", QQ gives "qq" and ALI_PAY gives
        // "ali_pay". Passing a lower-cased result back to convertToEnum therefore yields null.
        if (toString().equals("WEIXIN")) {
            return "WEIXIN";
        }

        if (toString().equals("WEIXIN_CIRCLE")) {
            return "WEIXIN_CIRCLE";
        }

        if (toString().equals("WEIXIN_FAVORITE")) {
            return "WEIXIN_FAVORITE";
        }

        //其余平台输出小写名称
        return toString().toLowerCase();
    }

    /**
     * Returns the constant name, which both convertToEnum and getName depend on.
     */
    @Override
    public String toString() {
        return super.toString();
    }

}
