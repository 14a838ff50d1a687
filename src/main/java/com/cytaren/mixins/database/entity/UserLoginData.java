/*
 * Login result holding the token and the user; isGuideGrated is true only when user info exists
 * and has a preference.
 */
package com.cytaren.mixins.database.entity;

public class UserLoginData {
    //登陆成功后返回的token
    public String token;

    public UserEntity user_info;

    public String getUserToken() {
        return token;
    }

    public UserEntity getUserEntity() {
        return user_info;
    }

    public boolean isGuideGrated() {
        return user_info != null && user_info.hasPreference();
    }
}
