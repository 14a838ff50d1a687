/*
 * Sends the login page's requests: an SMS code, a mobile-plus-code login, and a third-party login
 * by openid. Successful responses go back to UserLoginView, and each callback first checks that
 * the view is still there. One failure code from the third-party login opens the bind-mobile route
 * instead.
 */
package com.obderen.business.user.pages.login;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.database.entity.UserLoginData;
import com.cytaren.mixins.route.ARoute;

/**
 * 用户登录中心
 */
public class LoginPresenter extends BasePresenter<UserLoginView> {

    /**
     * 获取短信验证码
     *
     * @param mobile 用户手机号
     */
    public void sendSmsCode(String mobile) {
        // Only the request is made here; the activity checks the number is 11 characters before
        // calling, and showGetCode starts the countdown after success.
        FetchRetrofitEngine.post("api/v1/user/send/code")
                .setLoadingView(getContext(), "请求验证码~")
                .addParams("mobile", mobile)
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (getView() != null) {
                            getView().showGetCode();
                        }
                    }
                });
    }

    /**
     * 用户使用手机号一键登录，接口请求返回用户登录信息
     *
     * @param mobile 用户手机号码
     * @param code   验证码
     */
    public void mobileLogin(String mobile, String code) {
        // Shows a loading view while the request runs; the login data goes to showUserLogin, the
        // same callback the third-party login uses.
        FetchRetrofitEngine.post("api/v1/user/mobile/login")
                .addParams("mobile", mobile)
                .addParams("code", code)
                .setLoadingView(getContext(), "登录中，请稍后...")
                .compose(getComposeView())
                .subscribe(new FetchCallback<UserLoginData>() {
                    @Override
                    public void onSuccess(UserLoginData result) {
                        if (getView() != null) {
                            getView().showUserLogin(result);
                        }
                    }
                });
    }

    /**
     * 用户授权登录
     *
     * @param platform 登录平台
     * @param openid   微信、QQ唯一标识
     * @param nickName 用户微信授权昵称
     * @param sex      用户性别信息
     */
    public void authLogin(int platform, String openid, String nickName, String sex) {
        // The activity passes 4 for QQ and 3 for WeChat; 4 selects the QQ endpoint.
        String url = platform == 4 ? "api/v1/user/qq/login" : "api/v1/user/wechat/login";
        // No loading view is set for this request, unlike the other two.
        FetchRetrofitEngine.post(url)
                .addParams("openid", openid)
                .addParams("nickname", nickName)
                .addParams("sex", sex)
                .compose(getComposeView())
                .subscribe(new FetchCallback<UserLoginData>() {
                    @Override
                    public void onSuccess(UserLoginData result) {
                        if (getView() != null) {
                            getView().showUserLogin(result);
                        }
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // Only code 1209 is consumed here: it opens the bind-mobile page with the
                        // same openid and returns true. Every other code returns false to
                        // FetchCallback.
                        if (errCode == 1209) {
                            /*登录失败，前往绑定手机号页面*/
                            ARoute.getInstance().gotoBindMobile(getContext(), openid);
                            return true;
                        }
                        return false;
                    }
                });
    }
}
