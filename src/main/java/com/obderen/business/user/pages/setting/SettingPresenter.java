/*
 * Sends settings changes and account requests to the server and reports the results to
 * SettingView. The three switch methods each post one flag to the same save endpoint as "1" or
 * "0". On success they cache the value in ASupplier and echo it to the view. On failure they echo
 * the opposite so the view restores the earlier switch state. Account cancellation clears the
 * local login only after the server succeeds, while sign-out clears it first and then requests a
 * tourist login whose data replaces it. Every callback checks getView() for null, because the
 * screen may be gone when the reply arrives.
 */
package com.obderen.business.user.pages.setting;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.common.ASupplier;
import com.cytaren.mixins.user.GlobalUserManager;

public class SettingPresenter extends BasePresenter<SettingView> {

    public void settingNotify(boolean enable) {
        // Example: enable true sends open_push_message=1, and false sends 0.
        FetchRetrofitEngine.post("api/v1/user/save")
                .addParams("open_push_message", enable ? "1" : "0")
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The cache is written only after the server accepts, so a failed save
                        // leaves the cached value as it was.
                        ASupplier.getInstance().setNotifyEnable(enable);
                        if (SettingPresenter.this.getView() != null) SettingPresenter.this.getView().showNotifyEnable(enable);
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // The opposite value makes the view flip the switch back to where it was
                        // before the tap.
                        if (SettingPresenter.this.getView() != null) SettingPresenter.this.getView().showNotifyEnable(!enable);
                        return false;
                    }
                });
    }

    public void settingRecommend(boolean enable) {
        // Same flow as settingNotify, with the open_recommend flag.
        FetchRetrofitEngine.post("api/v1/user/save")
                .addParams("open_recommend", enable ? "1" : "0")
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ASupplier.getInstance().setRecommendEnable(enable);
                        if (SettingPresenter.this.getView() != null) SettingPresenter.this.getView().showRecommendEnable(enable);
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        if (SettingPresenter.this.getView() != null) SettingPresenter.this.getView().showRecommendEnable(!enable);
                        return false;
                    }
                });
    }

    public void settingRecent(boolean enable) {
        // Same flow as settingNotify, with the open_recent_read flag.
        FetchRetrofitEngine.post("api/v1/user/save")
                .addParams("open_recent_read", enable ? "1" : "0")
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ASupplier.getInstance().setRecentEnable(enable);
                        if (SettingPresenter.this.getView() != null) SettingPresenter.this.getView().showRecentEnable(enable);
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        if (SettingPresenter.this.getView() != null) SettingPresenter.this.getView().showRecentEnable(!enable);
                        return false;
                    }
                });
    }

    public void logoutAccount() {
        // The request must carry the user's token, so the local login is cleared only on success,
        // where the returned data is stored in its place.
        FetchRetrofitEngine.post("api/v1/user/logout")
                .setLoadingView(getContext(), "正在注销...")
                .compose(getComposeView())
                .subscribe(new FetchCallback<LogoutData>() {
                    @Override
                    public void onSuccess(LogoutData data) {
                        GlobalUserManager.instance().logout();
                        GlobalUserManager.instance().updateUserLoginData(0, data);
                        if (SettingPresenter.this.getView() != null) SettingPresenter.this.getView().showLogoutData(data);
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // Null tells the view the request failed, so it re-enables the
                        // cancellation row and stays open; the error then goes to showRequestFail
                        // with request code 0.
                        if (SettingPresenter.this.getView() != null) SettingPresenter.this.getView().showLogoutData(null);
                        return SettingPresenter.this.showRequestFail(0, errCode, errMsg);
                    }
                });
    }

    public void loginOut() {
        // Unlike logoutAccount, the local login is cleared before the request; if the request
        // fails, the user stays logged out locally and no tourist data is stored.
        GlobalUserManager.instance().logout();
        FetchRetrofitEngine.post("api/v1/user/tourist/login")
                .setLoadingView(getContext(), "退出登录...")
                .compose(getComposeView())
                .subscribe(new FetchCallback<LogoutData>() {
                    @Override
                    public void onSuccess(LogoutData data) {
                        // The tourist login data takes the place of the user login cleared above.
                        GlobalUserManager.instance().updateUserLoginData(0, data);
                        if (SettingPresenter.this.getView() != null) SettingPresenter.this.getView().showLoginOutData(data);
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // Null keeps the screen open; showRequestFail then re-enables the sign-out
                        // button.
                        if (SettingPresenter.this.getView() != null) SettingPresenter.this.getView().showLoginOutData(null);
                        return SettingPresenter.this.showRequestFail(0, errCode, errMsg);
                    }
                });
    }
}
