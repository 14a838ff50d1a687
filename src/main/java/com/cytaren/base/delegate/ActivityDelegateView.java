/*
 * Settings a host supplies to ActivityDelegate for the status bar and keyboard, plus a hook for
 * event messages.
 */
package com.cytaren.base.delegate;

public interface ActivityDelegateView {
    int getStatusBarColor();

    boolean isFitsSystemWindows();

    boolean isImmersionDarkFont();

    boolean isImmersionEnable();

    boolean isImmersionTransparent();

    boolean isKeyboardEnable();

    boolean onReceiveEventMessage(int eventType, Object eventData);
}
