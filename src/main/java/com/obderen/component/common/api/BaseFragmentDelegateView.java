/*
 * Settings and callbacks that BaseFragmentDelegate reads from and sends to its fragment, which
 * BaseFragment implements.
 */
package com.obderen.component.common.api;

public interface BaseFragmentDelegateView {
    void onLoadFragmentData();

    void onResumedToUser();

    int getStatusBarColor();

    boolean isImmersionEnable();

    boolean isFitsSystemWindows();

    boolean isKeyboardEnable();

}
