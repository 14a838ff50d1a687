/*
 * Login data type returned by both logout and tourist-login requests, adding nothing to its
 * parent.
 */
package com.obderen.business.user.pages.setting;

import com.cytaren.mixins.database.entity.UserLoginData;

public class LogoutData extends UserLoginData {
}
