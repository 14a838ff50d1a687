package com.company.business.text.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.business.text.R;

/**
 * Font size row: minus button, the size in dp, plus button. TextOverlayLayout stores the size.
 */
public class WrapFontBar extends WrapWidget<Integer> {

    private TextView mSubWidget;
    private TextView mSizeWidget;
    private TextView mAddWidget;

    public WrapFontBar(Context context) {
        this(context, null);
    }

    public WrapFontBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapFontBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        mSubWidget = addWrapButtonWidget(context, "A-", R.dimen.dp_0);
        mSizeWidget = createTextView(context, "", R.dimen.dp_13);
        addView(mSizeWidget, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mAddWidget = addWrapButtonWidget(context, "A+", R.dimen.dp_0);
    }

    @Override
    protected String getWrapName() {
        return "字号";
    }

    @Override
    public void setWrapData(Integer fontDp) {
        super.setWrapData(fontDp);
        mSizeWidget.setText(String.valueOf(fontDp));
    }

    @Override
    public void setWrapStyle(WrapWidgetStyle wrapStyle) {
        super.setWrapStyle(wrapStyle);
        mSizeWidget.setTextColor(wrapStyle.getFontColor());
        for (TextView button : new TextView[]{mSubWidget, mAddWidget}) {
            button.setTextColor(wrapStyle.getTextColorStateList());
            button.setBackground(wrapStyle.getButtonStateListDrawable(getContext()));
        }
    }

    public void setSubListener(View.OnClickListener listener) {
        mSubWidget.setOnClickListener(listener);
    }

    public void setAddListener(View.OnClickListener listener) {
        mAddWidget.setOnClickListener(listener);
    }
}
