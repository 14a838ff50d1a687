/*
 * Callbacks SplashPresenter uses to route the splash screen or offer an exit.
 */
package com.obderen.business.launcher.pages.splash;

import com.cytaren.base.mvp.BaseView;

public interface SplashView extends BaseView {

    void gotoNextPage(boolean guideGrated);

    void showExitDialog();
}
