/*
 * A RelativeLayout subclass whose constructors all funnel into the four-argument form, which then
 * runs init.
 */
package com.obderen.business.user.pages.mine.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class UserMateView extends RelativeLayout {

    public UserMateView(Context context) {
        this(context, null);
    }

    public UserMateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserMateView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing 0 as defStyleRes means no default style resource; the four-argument
        // RelativeLayout constructor needs API level 21.
        this(context, attrs, defStyleAttr, 0);
    }

    public UserMateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        ensureBackgroundView(context);
    }

    private void ensureBackgroundView(Context context) {

    }
}
