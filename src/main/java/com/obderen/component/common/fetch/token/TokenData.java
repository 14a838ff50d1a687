/*
 * Gson-mapped reply of the token refresh: a status code, a message and login data holding the new
 * token.
 */
package com.obderen.component.common.fetch.token;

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
