package com.obderen.component.text.common;

/**
 * 文本点击标记；
 */
public class TextTouchEvent {

    // 初始值
    public static final int NORMAL = 0;
    // 移动中
    public static final int MOVING = 1;
    // 选择文字
    public static final int SELECT_TXT = 2;
    // 选择文字（正）
    public static final int SELECT_FORWARD = 3;
    // 选择文字（反）
    public static final int SELECT_BACK = 4;

}
