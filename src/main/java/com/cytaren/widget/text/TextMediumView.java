/*
 * Makes text look medium-weight by filling each glyph and also stroking its outline 0.7 pixels
 * wide, which thickens it without a bold typeface.
 */
package com.cytaren.widget.text;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 中粗文本，通过描边加粗字体
 */
public class TextMediumView extends AppCompatTextView {

    public TextMediumView(Context context) {
        super(context);
        // Each constructor calls init, so the paint is set however the view is created.
        init();
    }

    public TextMediumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextMediumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        TextPaint paint = super.getPaint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
        invalidate();
    }
}
