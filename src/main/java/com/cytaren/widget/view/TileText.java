package com.cytaren.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text row of the mine page: a TileWidget laid out from the same TileWidgetStyle attributes.
 */
public class TileText extends TileWidget {

    public TileText(Context context) {
        super(context);
    }

    public TileText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TileText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
