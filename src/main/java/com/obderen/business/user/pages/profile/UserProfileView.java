/*
 * Callbacks the presenter reports through. The bind callbacks default to doing nothing, so
 * implementers only have to provide showUserProfileEdited.
 */
package com.obderen.business.user.pages.profile;

import com.cytaren.base.mvp.BaseView;

public interface UserProfileView extends BaseView {

    default void showBindResult() {
    }

    default void showBindError() {
    }

    void showUserProfileEdited(int changeType, String content);
}
