/*
 * Callbacks SettingPresenter uses to report results to the settings screen; a null LogoutData
 * means the request failed.
 */
package com.obderen.business.user.pages.setting;

import com.cytaren.base.mvp.BaseView;

interface SettingView extends BaseView {

    void showLogoutData(LogoutData data);

    void showLoginOutData(LogoutData data);

    void showNotifyEnable(boolean enable);

    void showRecommendEnable(boolean enable);

    void showRecentEnable(boolean enable);
}
