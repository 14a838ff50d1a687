package com.company.business.text.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.company.business.text.R;

/**
 * One row of the reader's settings panel: a name label followed by the row's own controls.
 * Subclasses add their controls in init after super.init; init runs from the constructor, so
 * subclass fields set there must have no initializer.
 */
public abstract class WrapWidget<T> extends LinearLayout {

    protected T mWrapData;
    protected TextView mNameWidget;

    public WrapWidget(Context context) {
        this(context, null);
    }

    public WrapWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mNameWidget = addWrapNameWidget(context, getWrapName());
    }

    protected abstract String getWrapName();

    protected TextView addWrapNameWidget(Context context, String name) {
        TextView nameWidget = createTextView(context, name, R.dimen.dp_13);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameParams.rightMargin = getDimension(R.dimen.dp_20);
        addView(nameWidget, nameParams);
        return nameWidget;
    }

    protected TextView createTextView(Context context, String text, @DimenRes int textSize) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(textSize));
        return textView;
    }

    /**
     * A pill-shaped button; its colours come from setWrapStyle.
     */
    protected TextView addWrapButtonWidget(Context context, String text, @DimenRes int leftMargin) {
        TextView buttonWidget = createTextView(context, text, R.dimen.dp_12);
        buttonWidget.setSingleLine(true);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, getDimension(R.dimen.dp_28));
        buttonParams.weight = 1;
        buttonParams.leftMargin = getDimension(leftMargin);
        addView(buttonWidget, buttonParams);
        return buttonWidget;
    }

    protected void setWrapSelected(TextView wrapWidget, boolean selected) {
        if (wrapWidget != null) {
            wrapWidget.setSelected(selected);
        }
    }

    public void setWrapData(T data) {
        mWrapData = data;
    }

    public void setWrapStyle(WrapWidgetStyle wrapStyle) {
        if (mNameWidget != null) {
            mNameWidget.setTextColor(wrapStyle.getFontColor());
        }
    }

    protected int getDimension(@DimenRes int id) {
        return (int) getResources().getDimension(id);
    }
}
