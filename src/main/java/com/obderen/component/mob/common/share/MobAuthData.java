/*
 * Holds user profile fields from a social login. MobAuthHandler fills it by turning the login
 * result map into JSON and parsing that back, so values bind only to fields whose names match the
 * map's keys.
 */
package com.obderen.component.mob.common.share;

import java.io.Serializable;

public class MobAuthData implements Serializable {
    private String id;
    private String name;
    public String openid;
    public String unionid;
    public String gender;
    public String profile_image_url;
    public String screen_name;
    public String city;

    public String getOpenid(){return openid;}
    public String getUnionId(){
        return unionid;
    }

    public String getUserSex(){
        return gender;
    }

    public String getUserIcon(){
        return profile_image_url;
    }

    public String getUserName(){
        return screen_name;
    }

    public String getCity(){return city;}
}
