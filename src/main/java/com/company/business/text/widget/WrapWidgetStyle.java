/*
 * Turns a reader page theme into concrete colors once, in `obtain`, and then hands them out as
 * plain ints, two-entry arrays, a text `ColorStateList` and rounded-rectangle drawables for
 * widgets. Each two-entry array is ordered as [unselected or background, selected or progress],
 * and `getButtonStateListDrawable` and `changeProgressStyle` read index 0 and index 1 in that
 * order. Only the five themes tested in `obtain` set the overlay, icon and array colors. For any
 * other theme the array getters fall back to a default pair.
 */
package com.company.business.text.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import com.company.business.text.R;
import com.obderen.component.text.common.TextPagerTheme;

public class WrapWidgetStyle {

    private int bgColor;
    /**
     * Index 0 tints the progress bar's background layer; index 1 tints the progress layer and the
     * thumb.
     */
    private int[] progressColorStateList;
    /**
     * Index 0 fills the unselected button and index 1 fills the selected one.
     */
    private int[] buttonColorStateList;

    private int iconColor;
    private int fontColor;
    /**
     * Resolved from the theme's page color. It is also returned by `getDividerColor` and serves as
     * the unselected button color in four themes.
     */
    private int hintColor;

    /**
     * Font and hint colors are set for every theme. For example, KRAFT then gives progress
     * [0xFFE6D4B0, iconColor] and button [hintColor, iconColor]. For a theme matching no branch,
     * `bgColor` and `iconColor` keep the int default 0 and both arrays stay null.
     */
    public static WrapWidgetStyle obtain(Context context, TextPagerTheme pageStyle) {
        WrapWidgetStyle widgetStyle = new WrapWidgetStyle();
        widgetStyle.fontColor = ContextCompat.getColor(context, pageStyle.getFontColor());
        widgetStyle.hintColor = ContextCompat.getColor(context, pageStyle.getPageColor());

        if (pageStyle == TextPagerTheme.KRAFT) {
            widgetStyle.bgColor = ContextCompat.getColor(context, R.color.color_text_overlay_kraft);
            widgetStyle.iconColor = ContextCompat.getColor(context, R.color.color_text_icon_kraft);
            // `iconColor` has to be assigned before this line, because the array stores its int
            // value at build time.
            widgetStyle.progressColorStateList = new int[]{0xFFE6D4B0, widgetStyle.iconColor};
            widgetStyle.buttonColorStateList = new int[]{widgetStyle.hintColor, widgetStyle.iconColor};
        } else if (pageStyle == TextPagerTheme.WHITE) {
            widgetStyle.bgColor = ContextCompat.getColor(context, R.color.color_text_overlay_white);
            widgetStyle.iconColor = ContextCompat.getColor(context, R.color.color_text_icon_white);
            widgetStyle.progressColorStateList = new int[]{0xffF6F6F6, widgetStyle.iconColor};
            widgetStyle.buttonColorStateList = new int[]{widgetStyle.hintColor, widgetStyle.iconColor};
        } else if (pageStyle == TextPagerTheme.GREEN) {
            widgetStyle.bgColor = ContextCompat.getColor(context, R.color.color_text_overlay_green);
            widgetStyle.iconColor = ContextCompat.getColor(context, R.color.color_text_icon_green);
            widgetStyle.progressColorStateList = new int[]{0xFFD0DFCC, widgetStyle.iconColor};
            widgetStyle.buttonColorStateList = new int[]{widgetStyle.hintColor, widgetStyle.iconColor};
        } else if (pageStyle == TextPagerTheme.PINK) {
            widgetStyle.bgColor = ContextCompat.getColor(context, R.color.color_text_overlay_pink);
            widgetStyle.iconColor = ContextCompat.getColor(context, R.color.color_text_icon_pink);
            widgetStyle.progressColorStateList = new int[]{0xFFF1E1E1, widgetStyle.iconColor};
            widgetStyle.buttonColorStateList = new int[]{widgetStyle.hintColor, widgetStyle.iconColor};
        } else if (pageStyle == TextPagerTheme.BLACK) {
            widgetStyle.bgColor = ContextCompat.getColor(context, R.color.color_text_overlay_black);
            widgetStyle.iconColor = ContextCompat.getColor(context, R.color.color_text_icon_black);
            widgetStyle.progressColorStateList = new int[]{0xFF535353, widgetStyle.iconColor};
            // BLACK is the only theme whose unselected button color is a fixed value rather than
            // `hintColor`.
            widgetStyle.buttonColorStateList = new int[]{0xFF3A3A3A, widgetStyle.iconColor};
        }

        return widgetStyle;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getIconColor() {
        return iconColor;
    }

    /**
     * 获取边框颜色
     */
    public int getDividerColor() {
        return hintColor;
    }

    public int[] getProgressColorStateList() {
        // This default applies when `obtain` matched no theme, and a new array is built on each
        // call.
        return progressColorStateList == null ? new int[]{0xfff2f2f2, 0xFF575E66} : progressColorStateList;
    }

    public int[] getButtonColorStateList() {
        return buttonColorStateList == null ? new int[]{0xfff2f2f2, 0xFF575E66} : buttonColorStateList;
    }

    /**
     * A selected view gets white text and any other view gets `fontColor`. The two state specs
     * cover both cases, so every state resolves to a color.
     */
    public ColorStateList getTextColorStateList() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}
        };
        int[] colors = new int[]{
                0xFFFFFFFF,
                fontColor
        };
        return new ColorStateList(states, colors);
    }

    public StateListDrawable getButtonStateListDrawable(Context context) {
        int[] buttonColorStateList = getButtonColorStateList();
        return getButtonStateListDrawable(context, buttonColorStateList[0], buttonColorStateList[1]);
    }

    /**
     * Walks the layers by id and recolors only the background and progress layers; any other layer
     * keeps its own color. `SRC_ATOP` keeps each drawable's alpha shape and replaces its color.
     */
    public void changeProgressStyle(LayerDrawable layerDrawable, Drawable thumbDrawable) {
        int[] colorStateList = getProgressColorStateList();
        for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
            int id = layerDrawable.getId(i);
            Drawable drawable = layerDrawable.getDrawable(i);
            if (id == android.R.id.background) {
                drawable.setColorFilter(colorStateList[0], PorterDuff.Mode.SRC_ATOP);
            } else if (id == android.R.id.progress) {
                drawable.setColorFilter(colorStateList[1], PorterDuff.Mode.SRC_ATOP);
            }
        }
        // The thumb is optional; when present it takes the same color as the progress layer.
        if (thumbDrawable != null) {
            thumbDrawable.setColorFilter(colorStateList[1], PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * `StateListDrawable` uses the first state set that matches, so the selected entry is added
     * first.
     */
    public static StateListDrawable getButtonStateListDrawable(Context context, int unSelectedColor, int selectedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, createDrawable(context, selectedColor));
        drawable.addState(new int[]{-android.R.attr.state_selected}, createDrawable(context, unSelectedColor));
        return drawable;
    }

    public static Drawable createDrawable(Context context, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The corner radius comes from the `dp_28` dimension, already converted to pixels by
        // `getDimension`.
        gradientDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.dp_28));
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * Draws an outline only, because no fill color is set. The stroke width is `dp_1` in pixels,
     * truncated to an int.
     */
    public static Drawable createStrokeDrawable(Context context, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.dp_28));
        gradientDrawable.setStroke((int) context.getResources().getDimension(R.dimen.dp_1), strokeColor);
        return gradientDrawable;
    }

}
