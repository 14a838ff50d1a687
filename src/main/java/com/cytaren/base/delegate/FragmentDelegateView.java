/*
 * Settings and callbacks a fragment supplies to FragmentDelegate for its status bar, first data
 * load and becoming visible.
 */
package com.cytaren.base.delegate;

public interface FragmentDelegateView {
    int getStatusBarColor();

    boolean isFitsSystemWindows();

    boolean isImmersionEnable();

    boolean isKeyboardEnable();

    void onLoadFragmentData();

    void onResumedToUser();

    void setResumedToUser(boolean resumedToUser);
}
