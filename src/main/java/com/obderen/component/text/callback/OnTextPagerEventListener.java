/*
 * Two reader UI events: toggling the tool panel, and clicking an action identified by an int id.
 */
package com.obderen.component.text.callback;

/**
 * Title: OnTextPagerEventListener
 */
public interface OnTextPagerEventListener {

    void toggleTextTools();

    void onClickTextAction(int actionId);
}
