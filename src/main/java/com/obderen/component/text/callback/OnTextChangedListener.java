/*
 * Callback surface through which reader settings (theme, page-flip animation, text size, spacing,
 * the int passed to onBatteryChanged, and clock) are reported to a listener, one method per
 * setting.
 */
package com.obderen.component.text.callback;

import com.obderen.component.text.common.TextPagerTheme;
import com.obderen.component.text.common.TextSpacing;
import com.obderen.component.text.pager.TextPagerAnimation;

public interface OnTextChangedListener {

    void onTextThemeChanged(TextPagerTheme textTheme);

    void onTextAnimationChanged(TextPagerAnimation textAnimation);

    void onTextSizeChanged(int textSize);

    void onTextSpacingChanged(TextSpacing textSpacing);

    void onBatteryChanged(int brightness);

    void onTimeChanged();
}
