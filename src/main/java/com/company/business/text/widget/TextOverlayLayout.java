/*
 * Reader overlay with a bottom bar and a settings panel holding font, spacing, theme, page-turn
 * animation and brightness bars. The constructors inflate the layout and route each bar's clicks
 * to private handlers, which write the choice to the TextLib singleton and mirror it in the
 * matching bar. initWithLoader must run before show, dismiss or toggle, because those call the
 * loader it stores; it also seeds every bar from TextLib's saved values. A theme change builds one
 * WrapWidgetStyle, pushes it to all bars and then passes it to the callback.
 */
package com.company.business.text.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.cytaren.base.utils.ActivityThemeManager;
import com.cytaren.mixins.entity.BookChapterEntity;
import com.cytaren.mixins.report.MobReport;
import com.company.business.text.R;
import com.obderen.component.text.TextLib;
import com.obderen.component.text.common.TextPagerTheme;
import com.obderen.component.text.common.TextSpacing;
import com.obderen.component.text.pager.TextPagerAnimation;
import com.obderen.component.text.pager.TextPagerLoader;
import com.obderen.component.text.utils.TextPagerUtils;

import java.util.List;

public class TextOverlayLayout extends LinearLayout {

    /**
     * Guards show and dismiss so the loader flag and callback are updated once per change of
     * state, not on every call.
     */
    private boolean isShowing = false;
    private Activity mActivity;
    private TextPagerLoader<?, ?> mTextLoader;
    private TextOverlayCallback mTextOverlayCallback;
    private TextOverlayBottomBar uiBottomBar;
    private WrapFontBar uiFontBar;
    private WrapSpacingBar uiSpacingBar;
    private WrapThemeBar uiThemeBar;
    private WrapAnimatorBar uiAnimationBar;
    private WrapBrightnessBar uiBrightnessBar;
    private View uiSettingLayout;

    public TextOverlayLayout(Context context) {
        super(context);
        init(context);
    }

    public TextOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextOverlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor; the lookups expect the inflated layout to contain all these
     * ids, and the lambdas call into this instance, so handlers see the fields that initWithLoader
     * sets later.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_text_overlay_layout, this);

        uiBottomBar = findViewById(R.id.ui_bottom_bar);
        uiFontBar = findViewById(R.id.ui_font_bar);
        uiSpacingBar = findViewById(R.id.ui_spacing_bar);
        uiThemeBar = findViewById(R.id.ui_theme_bar);
        uiAnimationBar = findViewById(R.id.ui_animation_bar);
        uiBrightnessBar = findViewById(R.id.ui_brightness_bar);
        uiSettingLayout = findViewById(R.id.ui_setting_layout);

        uiBottomBar.setWrapToast(findViewById(R.id.ui_overlay_toast));
        uiBottomBar.setCatalogListener(view -> showCatalog());
        uiBottomBar.setCommentListener(view -> showComment());
        uiBottomBar.setSettingListener(view -> showSetting());
        uiBottomBar.setDarkListener(view -> toggleDarkMode());
        uiFontBar.setSubListener(view -> subFontSize());
        uiFontBar.setAddListener(view -> addFontSize());
        uiSpacingBar.setCompactListener(view -> setLineSpacing(TextSpacing.COMPACT));
        uiSpacingBar.setNormalListener(view -> setLineSpacing(TextSpacing.DEFAULT));
        uiSpacingBar.setRelaxListener(view -> setLineSpacing(TextSpacing.RELAX));
        uiAnimationBar.setNoneListener(view -> setAnimationType(TextPagerAnimation.NONE));
        uiAnimationBar.setCoverListener(view -> setAnimationType(TextPagerAnimation.COVER));
        uiAnimationBar.setScrollListener(view -> setAnimationType(TextPagerAnimation.SCROLL));
        uiAnimationBar.setSimulationListener(view -> setAnimationType(TextPagerAnimation.SIMULATION));
        uiThemeBar.setOnThemeChangedListener(this::setPageStyle);
    }

    /**
     * Stores the activity, loader and callback used by the handlers, then loads the saved settings
     * into each bar; TextLib keeps font size in pixels and the bar shows dp. The theme step runs
     * last, so the callback, already stored, receives the initial style.
     */
    public void initWithLoader(Activity activity, TextPagerLoader<?, ?> textLoader, TextOverlayCallback callback) {
        this.mActivity = activity;
        this.mTextLoader = textLoader;
        this.mTextOverlayCallback = callback;

        setDarkText(TextLib.getInstance().isDarkMode());
        uiBrightnessBar.setWrapData(activity, TextLib.getInstance().getBrightness());
        uiAnimationBar.setWrapData(TextLib.getInstance().getAnimationType());
        uiSpacingBar.setWrapData(TextLib.getInstance().getLineSpacing());
        uiFontBar.setWrapData(TextPagerUtils.px2dp(TextLib.getInstance().getTextSize()));
        uiBrightnessBar.setBrightnessListener(mActivity);
        uiBottomBar.setTextCallback(callback);

        changedThemeMode(TextLib.getInstance().getTextTheme());
    }

    public void setChapterProgress(int chapterIndex, List<BookChapterEntity> chapterList) {
        uiBottomBar.setChapterProgress(chapterIndex, chapterList);
    }

    /**
     * Chooses by isShowing, which show and dismiss both change at once, so a quick second tap
     * reverses the first instead of repeating it.
     */
    public void toggle() {
        if (isShowing) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * Returns true only when the overlay was showing and is now being hidden, and false when it
     * was already hidden.
     */
    public boolean dismiss() {
        if (isShowing) {
            // Cleared at once too, so a toggle does not depend on the slide-out being drawn.
            isShowing = false;
            mTextLoader.setOverlayVisible(false);

            // The settings panel disappears at once, while the whole overlay turns GONE only when
            // the bottom bar's slide-out ends, so the slide stays visible while it plays.
            uiSettingLayout.setVisibility(View.GONE);
            uiBottomBar.hideWithAnimation(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isShowing = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            if (mTextOverlayCallback != null) {
                mTextOverlayCallback.onTextToggleChanged(false);
            }

            return true;
        }

        return false;
    }

    /**
     * Makes the overlay visible before the bottom bar's slide-in starts, so the animation has
     * something to draw, then reports the change through the callback if one is set.
     */
    public void show() {
        if (!isShowing) {
            // Set at once too, so a toggle does not depend on the slide-in being drawn.
            isShowing = true;
            mTextLoader.setOverlayVisible(true);

            setVisibility(View.VISIBLE);
            uiBottomBar.showWithAnimation(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isShowing = true;
                    setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            if (mTextOverlayCallback != null) {
                mTextOverlayCallback.onTextToggleChanged(true);
            }
        }
    }

    /**
     * Converts the stored pixel size to dp and steps down by one while above 15 dp; the new value
     * is shown in the bar and saved back in pixels. Example: 16 dp becomes 15, and a further tap
     * at 15 changes nothing.
     */
    private void subFontSize() {
        int fontDp = TextPagerUtils.px2dp(TextLib.getInstance().getTextSize());
        if (fontDp > 15) {
            fontDp--;
            uiFontBar.setWrapData(fontDp);
            TextLib.getInstance().setTextFontSize(TextPagerUtils.dp2px(fontDp));
        }
    }

    /**
     * Mirrors subFontSize upward with a cap of 36 dp: 35 becomes 36, and taps at 36 change
     * nothing.
     */
    private void addFontSize() {
        int fontDp = TextPagerUtils.px2dp(TextLib.getInstance().getTextSize());
        if (fontDp < 36) {
            fontDp++;
            uiFontBar.setWrapData(fontDp);
            TextLib.getInstance().setTextFontSize(TextPagerUtils.dp2px(fontDp));
        }
    }

    /**
     * Hides the overlay first, then asks the callback to open the catalog; the callback is used
     * without a null check, so initWithLoader must have supplied one.
     */
    private void showCatalog() {
        dismiss();
        mTextOverlayCallback.showCatalogPage();
    }

    /**
     * Same order as showCatalog, for the comment page.
     */
    private void showComment() {
        dismiss();
        mTextOverlayCallback.showCommentPage();
    }

    /**
     * Reports the click, then toggles only the settings panel and leaves the bottom bar as it is.
     */
    private void showSetting() {
        MobReport.reportClick("READ_PAGE_SET");
        if (uiSettingLayout.getVisibility() != View.VISIBLE) {
            uiSettingLayout.setVisibility(View.VISIBLE);
        } else {
            uiSettingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Disables the dark button while switching and re-enables it afterwards. The current TextLib
     * mode decides the direction, and the label, the TextLib setting and the activity theme all
     * flip to the other mode.
     */
    private void toggleDarkMode() {
        MobReport.reportClick("READ_PAGE_NIGHT");
        uiBottomBar.setDarkEnable(false);
        if (TextLib.getInstance().isDarkMode()) {
            setDarkText(false);
            TextLib.getInstance().setDarkMode(false);
            ActivityThemeManager.getInstance().changeDarkMode(mActivity, false);
        } else {
            setDarkText(true);
            TextLib.getInstance().setDarkMode(true);
            ActivityThemeManager.getInstance().changeDarkMode(mActivity, true);
        }
        uiBottomBar.setDarkEnable(true);
    }

    /**
     * The label names the mode a tap switches to: the day text while dark, the night text
     * otherwise.
     */
    private void setDarkText(boolean isDarkMode) {
        uiBottomBar.setNightText(isDarkMode ? "日间" : "夜间");
    }

    /**
     * Line spacing and animation setters both update the bar's selection first, then store the
     * choice in TextLib.
     */
    private void setLineSpacing(TextSpacing lineSpace) {
        uiSpacingBar.setWrapData(lineSpace);
        TextLib.getInstance().setTextSpacing(lineSpace);
    }

    private void setAnimationType(TextPagerAnimation animationType) {
        uiAnimationBar.setWrapData(animationType);
        TextLib.getInstance().setAnimationType(animationType);
    }

    /**
     * Stores the theme picked in the theme bar, then restyles every bar through changedThemeMode.
     */
    private void setPageStyle(TextPagerTheme pageStyle) {
        TextLib.getInstance().setTextTheme(pageStyle);
        changedThemeMode(pageStyle);
    }

    /**
     * Builds one style from the theme and applies it to each bar and to the settings panel
     * background, so all parts share colours; the callback then gets the same style.
     */
    private void changedThemeMode(TextPagerTheme pageStyle) {
        WrapWidgetStyle wrapStyle = WrapWidgetStyle.obtain(getContext(), pageStyle);

        uiBottomBar.setBottomBarStyle(wrapStyle);
        uiFontBar.setWrapStyle(wrapStyle);
        uiSpacingBar.setWrapStyle(wrapStyle);
        uiThemeBar.setWrapStyle(wrapStyle);
        uiAnimationBar.setWrapStyle(wrapStyle);
        uiBrightnessBar.setWrapStyle(wrapStyle);
        uiSettingLayout.setBackgroundColor(wrapStyle.getBgColor());

        if (mTextOverlayCallback != null) {
            mTextOverlayCallback.onTextThemeChanged(wrapStyle);
        }
    }
}
