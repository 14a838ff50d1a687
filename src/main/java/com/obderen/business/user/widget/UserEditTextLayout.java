/*
 * An input row built in code: a borderless EditText and a thin divider line, both pinned to the
 * bottom of a FrameLayout. The divider is added second, so it draws over the input's bottom edge.
 */
package com.obderen.business.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.obderen.business.user.R;

public class UserEditTextLayout extends FrameLayout {

    public UserEditTextLayout(Context context) {
        this(context, null);
    }

    public UserEditTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        addInputView(context);
        addDividerView(context);
    }

    private void addInputView(Context context) {
        //输入
        final EditText input = new EditText(context);
        // Dropping the background removes the field's default underline, leaving the divider as
        // the only line.
        input.setBackground(null);
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;

        addView(input, params);
    }

    private void addDividerView(Context context) {
        //分割线
        final View divider = new View(context);
        divider.setBackgroundResource(R.color.colorDividerLine);
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.dp_half));
        params.gravity = Gravity.BOTTOM;

        addView(divider, params);
    }

}
