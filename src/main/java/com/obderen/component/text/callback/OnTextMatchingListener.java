/*
 * Receives a position and its item each time an item is matched.
 */
package com.obderen.component.text.callback;

public interface OnTextMatchingListener<T> {

    void onTextItemMatching(int position, T item);
}
