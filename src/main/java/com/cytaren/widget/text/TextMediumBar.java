package com.cytaren.widget.text;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Page title in a tool bar: the medium-weight text of TextMediumView.
 */
public class TextMediumBar extends TextMediumView {

    public TextMediumBar(Context context) {
        super(context);
    }

    public TextMediumBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextMediumBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
