package com.company.business.text.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.company.business.text.R;
import com.obderen.component.text.common.TextSpacing;

/**
 * Line spacing picker. TextOverlayLayout persists the choice; this bar only shows it.
 */
public class WrapSpacingBar extends WrapWidget<TextSpacing> {

    private TextView mCompactWidget;
    private TextView mNormalWidget;
    private TextView mRelaxWidget;

    public WrapSpacingBar(Context context) {
        this(context, null);
    }

    public WrapSpacingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapSpacingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        mCompactWidget = addWrapButtonWidget(context, "紧凑", R.dimen.dp_0);
        mNormalWidget = addWrapButtonWidget(context, "默认", R.dimen.dp_11);
        mRelaxWidget = addWrapButtonWidget(context, "宽松", R.dimen.dp_11);
    }

    @Override
    protected String getWrapName() {
        return "间距";
    }

    @Override
    public void setWrapData(TextSpacing spacing) {
        super.setWrapData(spacing);
        setWrapSelected(mCompactWidget, spacing == TextSpacing.COMPACT);
        setWrapSelected(mNormalWidget, spacing == TextSpacing.DEFAULT);
        setWrapSelected(mRelaxWidget, spacing == TextSpacing.RELAX);
    }

    @Override
    public void setWrapStyle(WrapWidgetStyle wrapStyle) {
        super.setWrapStyle(wrapStyle);
        for (TextView button : new TextView[]{mCompactWidget, mNormalWidget, mRelaxWidget}) {
            button.setTextColor(wrapStyle.getTextColorStateList());
            button.setBackground(wrapStyle.getButtonStateListDrawable(getContext()));
        }
    }

    public void setCompactListener(View.OnClickListener listener) {
        mCompactWidget.setOnClickListener(listener);
    }

    public void setNormalListener(View.OnClickListener listener) {
        mNormalWidget.setOnClickListener(listener);
    }

    public void setRelaxListener(View.OnClickListener listener) {
        mRelaxWidget.setOnClickListener(listener);
    }
}
