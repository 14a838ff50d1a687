/*
 * Requests the user's profile from the server and hands it to the screen. On success the response
 * is stored in GlobalUserManager first, then the attached view, if any, redraws from that store.
 */
package com.obderen.business.user.pages.mine;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.database.entity.UserEntity;
import com.cytaren.mixins.user.GlobalUserManager;

public class UserPresenter extends BasePresenter<UserView> {

    public void fetchUserData() {
        FetchRetrofitEngine.get("api/v1/user/info")
                .compose(getComposeView())
                .subscribe(new FetchCallback<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity data) {
                        // Storing before notifying matters because the view's setup methods read
                        // GlobalUserManager rather than the entity passed to them.
                        GlobalUserManager.instance().updateUserEntity(data);
                        if (getView() != null) {
                            getView().showUserAccount(data);
                        }
                    }

                    @Override
                    public boolean onFailure(int code, String error) {
                        // Every failure returns true without touching the view, so the screen
                        // keeps what it last showed.
                        return true;
                    }
                });
    }

    public void fetchUnreadMessage() {
    }

    public void setUnreadStatus(int flag) {
    }
}
