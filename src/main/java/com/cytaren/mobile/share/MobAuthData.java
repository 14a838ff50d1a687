/*
 * Serializable holder for a user profile returned by a platform login; the getters expose the
 * public fields under other names, such as getUserSex returning gender and getUserIcon returning
 * profile_image_url.
 */
package com.cytaren.mobile.share;

import java.io.Serializable;

/**
 * auth auth返回数据
 */
public class MobAuthData implements Serializable {

    private String name;
    private String id;
    public String openid;
    public String unionid;
    public String screen_name;
    public String gender;
    public String profile_image_url;
    public String city;

    public String getOpenid() {
        return openid;
    }

    public String getUnionId() {
        return unionid;
    }

    public String getUserSex() {
        return gender;
    }

    public String getUserIcon() {
        return profile_image_url;
    }

    public String getUserName() {
        return screen_name;
    }

    public String getCity() {
        return city;
    }
}
