/*
 * Mutable holder of reader settings that is filled by assigning its public fields. Unset fields
 * keep their declared defaults: darkMode -1, showCoverPage true, textAnimationDuration 300. All
 * other fields stay at zero or null until they are assigned.
 */
package com.obderen.component.text.common;

import com.obderen.component.text.pager.TextPagerAnimation;

public class TextConfiguration {

    public String appId;
    public String appKey;

    public int darkMode = -1;
    // 显示封面
    public boolean showCoverPage = true;
    // 边距设置
    public int verticalPadding;
    public int horizontalPadding;
    public TextSpacing textSpacing;
    public int textSize;
    // 亮度
    public int brightness;
    // 翻页模式
    public TextPagerAnimation textAnimation;
    // 翻页动画时长
    public int textAnimationDuration = 300;
    // 阅读主题
    public TextPagerTheme textTheme;
}
