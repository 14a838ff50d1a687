package com.company.business.text.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.company.business.text.R;
import com.obderen.component.text.TextLib;
import com.obderen.component.text.common.TextPagerTheme;

/**
 * Page theme picker: one colour swatch per TextPagerTheme. The selected swatch follows
 * TextLib's stored theme; a tap reports the theme to the listener.
 */
public class WrapThemeBar extends WrapWidget<TextPagerTheme> {

    private View[] mThemeWidgets;
    private OnThemeChangedListener mThemeChangedListener;

    public WrapThemeBar(Context context) {
        this(context, null);
    }

    public WrapThemeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapThemeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        TextPagerTheme[] themes = TextPagerTheme.values();
        mThemeWidgets = new View[themes.length];
        for (int i = 0; i < themes.length; i++) {
            final TextPagerTheme theme = themes[i];
            View themeWidget = new View(context);
            LinearLayout.LayoutParams themeParams = new LinearLayout.LayoutParams(0, getDimension(R.dimen.dp_28));
            themeParams.weight = 1;
            themeParams.leftMargin = getDimension(i == 0 ? R.dimen.dp_0 : R.dimen.dp_11);
            addView(themeWidget, themeParams);
            themeWidget.setOnClickListener(v -> {
                setWrapData(theme);
                if (mThemeChangedListener != null) {
                    mThemeChangedListener.onThemeChanged(theme);
                }
            });
            mThemeWidgets[i] = themeWidget;
        }
        setThemeDrawables(0xFF575E66);
    }

    @Override
    protected String getWrapName() {
        return "背景";
    }

    @Override
    public void setWrapData(TextPagerTheme theme) {
        super.setWrapData(theme);
        for (int i = 0; i < mThemeWidgets.length; i++) {
            mThemeWidgets[i].setSelected(TextPagerTheme.values()[i] == theme);
        }
    }

    @Override
    public void setWrapStyle(WrapWidgetStyle wrapStyle) {
        super.setWrapStyle(wrapStyle);
        setThemeDrawables(wrapStyle.getIconColor());
        setWrapData(TextLib.getInstance().getTextTheme());
    }

    public void setOnThemeChangedListener(OnThemeChangedListener listener) {
        mThemeChangedListener = listener;
    }

    /**
     * Each swatch is filled with its page colour; the selected one gets a thicker outline.
     */
    private void setThemeDrawables(int selectedColor) {
        TextPagerTheme[] themes = TextPagerTheme.values();
        for (int i = 0; i < themes.length; i++) {
            int pageColor = ContextCompat.getColor(getContext(), themes[i].getPageColor());
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_selected},
                    createSwatch(pageColor, getDimension(R.dimen.dp_2), selectedColor));
            drawable.addState(new int[]{-android.R.attr.state_selected},
                    createSwatch(pageColor, getDimension(R.dimen.dp_1), 0x33000000));
            mThemeWidgets[i].setBackground(drawable);
        }
    }

    private GradientDrawable createSwatch(int fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.RECTANGLE);
        swatch.setCornerRadius(getResources().getDimension(R.dimen.dp_28));
        swatch.setColor(fillColor);
        swatch.setStroke(strokeWidth, strokeColor);
        return swatch;
    }

    public interface OnThemeChangedListener {
        void onThemeChanged(TextPagerTheme theme);
    }
}
