/*
 * Callbacks through which the screen receives refreshed account data and unread-message state.
 */
package com.obderen.business.user.pages.mine;

import com.cytaren.base.mvp.BaseView;
import com.cytaren.mixins.database.entity.UserEntity;

public interface UserView extends BaseView {
    void showUserAccount(UserEntity userEntity);

    void showUnreadMessage(boolean unread);
}
