/*
 * Callbacks the login presenter uses: one after the SMS code is sent, and one with the login data
 * from mobile or third-party login.
 */
package com.obderen.business.user.pages.login;

import com.cytaren.base.mvp.BaseView;
import com.cytaren.mixins.database.entity.UserLoginData;

public interface UserLoginView extends BaseView {

    /**
     * 验证码发送成功
     */
    void showGetCode();

    void showUserLogin(UserLoginData userData);

}
