/*
 * Reader colour themes, each pairing a background colour resource and a font colour resource with
 * an optional background drawable. getPageBitmap turns the theme into a page background bitmap. A
 * theme whose drawable is non-zero, which here is only KRAFT, decodes that image. Every other
 * theme gets a small bitmap filled with its background colour.
 */
package com.obderen.component.text.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import com.obderen.component.text.R;
import com.obderen.component.text.TextLib;

public enum TextPagerTheme {

    KRAFT(R.color.color_text_bg_kraft, R.drawable.bg_text_theme_kraft, R.color.color_text_font_kraft),      // 羊皮纸
    WHITE(R.color.color_text_bg_white, 0, R.color.color_text_font_white),
    GREEN(R.color.color_text_bg_green, 0, R.color.color_text_font_green),                                   // 青草绿
    PINK(R.color.color_text_bg_pink, 0, R.color.color_text_font_pink),                                      // 秋海棠
    BLACK(R.color.color_text_bg_black, 0, R.color.color_text_font_black);                                   // 夜间

    private final int backgroundColor;
    /**
     * Zero means the theme has no image, so getPageBitmap falls back to a plain colour fill.
     */
    private final int backgroundDrawable;
    private final int fontColor;

    TextPagerTheme(int backgroundColor, int backgroundDrawable, int fontColor) {
        this.fontColor = fontColor;
        this.backgroundColor = backgroundColor;
        this.backgroundDrawable = backgroundDrawable;
    }

    public int getPageColor() {
        return backgroundColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    /**
     * Each call allocates a new Bitmap, so callers that draw often should hold on to the result
     * rather than call this again.
     */
    public Bitmap getPageBitmap() {
        Context context = TextLib.getContext();
        if (backgroundDrawable > 0) {
            return BitmapFactory.decodeResource(context.getResources(), backgroundDrawable);
        } else {
            // A 20×20 tile is enough for a solid colour. eraseColor resolves the colour resource
            // through ContextCompat, so the fill follows the current resource configuration.
            Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_4444);
            bitmap.eraseColor(ContextCompat.getColor(context, backgroundColor));
            return bitmap;
        }
    }
}
