/*
 * User profile data with null-safe accessors for numeric flags and a preference that may arrive as
 * a list, a string or another value.
 */
package com.cytaren.mixins.database.entity;

import android.text.TextUtils;

import com.cytaren.base.utils.CollectionsUtils;

import java.util.List;

public class UserEntity {
    public String id;
    public Integer sex = 0;
    public Integer role = 0;
    public String avatar;
    public String nickname;
    public String mobile;
    public String birthday;
    public String signature;
    //微信绑定
    public Integer is_bind_wechat;
    //QQ绑定
    public Integer is_bind_qq;
    //首选项
    public Object preference;
    //用户帐户
    public UserAccount account;

    public String getId() {
        return id;
    }

    public int getSex() {
        // A null sex reads as 0.
        return sex != null ? sex : 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }

    public boolean hasPreference() {
        // Null means absent, a list needs at least one element and a string must be non-empty; any
        // other non-null value counts as present.
        if (null == preference) return false;
        if (preference instanceof List) {
            return ((List<?>) preference).size() > 0;
        }
        if (preference instanceof String) {
            return !TextUtils.isEmpty((String) preference);
        }
        return true;
    }

    public String getPreference() {
        // Lists go to CollectionsUtils.join with a comma, strings pass through, and anything else,
        // including null, yields an empty string.
        if (preference instanceof List) {
            return CollectionsUtils.join((List<?>) preference, ",");
        }
        if (preference instanceof String) {
            return (String) preference;
        }
        return "";
    }

    public boolean isBindWX() {
        // Only a non-null value of exactly 1 counts as bound, so null or 0 gives false.
        return is_bind_wechat != null && is_bind_wechat == 1;
    }

    public boolean isBindQQ() {
        return is_bind_qq != null && is_bind_qq == 1;
    }

    //帐户处理
    public UserAccount getAccount() {
        return account;
    }
}
