/*
 * Callbacks BindPresenter uses to report a sent SMS code and a bind result code.
 */
package com.obderen.business.user.pages.bind;

import com.cytaren.base.mvp.BaseView;

public interface UserBindView extends BaseView {

    void showGetCode();

    void showUserBind(int errorCode);
}
