/*
 * Page-turn animation modes: none, simulation, cover, slide and scroll.
 */
package com.obderen.component.text.pager;

/**
 * desc   : 文本翻页
 */
public enum TextPagerAnimation {

    NONE,
    SIMULATION,
    COVER,
    SLIDE,
    SCROLL

}
