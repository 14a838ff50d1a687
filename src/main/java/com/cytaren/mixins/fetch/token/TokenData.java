/*
 * Gson target for the refresh reply: a numeric code, a message and user login data whose token
 * RequestTokenBody reads.
 */
package com.cytaren.mixins.fetch.token;

import com.cytaren.mixins.database.entity.UserLoginData;

public class TokenData {

    public int code;
    public String message;
    public UserLoginData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserLoginData getData() {
        return data;
    }
}
