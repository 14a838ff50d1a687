/*
 * Integer codes for the scroll states passed to onPageScrollStateChanged.
 */
package com.cytaren.widget.tab.impl;

public interface ScrollState {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;
}
