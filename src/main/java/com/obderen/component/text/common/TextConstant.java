/*
 * String keys named after the reader settings held by TextConfiguration: text size, theme, page
 * animation, brightness, spacing and dark mode.
 */
package com.obderen.component.text.common;

/**
 * desc   : 常量
 */
public class TextConstant {

    public static final String TEXT_SIZE = "textSize";
    // 阅读主题
    public static final String TEXT_THEME = "textTheme";
    // 翻页动画
    public static final String TEXT_ANIMATION = "textAnimation";
    // 亮度
    public static final String TEXT_BRIGHTNESS = "textBrightness";
    // 行间距
    public static final String TEXT_SPACING = "textSpacing";
    // 夜间模式
    public static final String DARK_MODE = "darkMode";

}
