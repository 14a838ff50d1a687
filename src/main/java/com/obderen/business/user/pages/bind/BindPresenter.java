/*
 * Sends the two network calls of the phone-binding screen and reports their outcome to the
 * attached UserBindView. Requesting an SMS code triggers showGetCode. A bind request either stores
 * the returned login data and reports 0, or reports 1212 so the screen can ask for confirmation.
 * Each request is composed with getComposeView and shows a loading view while it runs.
 */
package com.obderen.business.user.pages.bind;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.FetchRetrofitRequest;
import com.cytaren.mixins.database.entity.UserLoginData;
import com.cytaren.mixins.user.GlobalUserManager;

public class BindPresenter extends BasePresenter<UserBindView> {

    // 发送短信验证码
    public void sendSmsCode(String mobile) {
        // Only the mobile number is sent, and UserBindActivity calls this only when the trimmed
        // input has exactly 11 characters.
        FetchRetrofitEngine.post("api/v1/user/send/code")
                .setLoadingView(getContext(), "请求验证码~")
                .addParams("mobile", mobile)
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // When no view is attached at the time the response arrives, nothing
                        // happens.
                        if (getView() != null) getView().showGetCode();
                    }
                });
    }

    // 手机号绑定
    public void bindMobile(String mobile, String code, String openid, String skipTips) {
        ((FetchRetrofitRequest) FetchRetrofitEngine.post("api/v1/user/mobile/login")
                .addParams("mobile", mobile)
                .addParams("code", code)
                .addParams("third_login_type", "2")
                .addParams("third_login_name", openid)
                .addParams("skip_tips", skipTips))
                .setLoadingView(getContext(), "登录中，请稍后...")
                .compose(getComposeView())
                .subscribe(new FetchCallback<UserLoginData>() {
                    @Override
                    public void onSuccess(UserLoginData data) {
                        // The login data is saved through GlobalUserManager before the view is
                        // told, so the screen reacts to code 0 after the update.
                        GlobalUserManager.instance().updateUserLoginData(1, data);
                        if (getView() != null) getView().showUserBind(0);
                    }

                    @Override
                    public boolean onFailure(int code, String message) {
                        // Code 1212 is handled here and returns true instead of going to the
                        // default handling. UserBindActivity answers it with a confirmation dialog
                        // and, if the user confirms, repeats the call with skipTips "1".
                        if (code == 1212) {
                            if (getView() != null) getView().showUserBind(1212);
                            return true;
                        } else {
                            return super.onFailure(code, message);
                        }
                    }
                });
    }
}
