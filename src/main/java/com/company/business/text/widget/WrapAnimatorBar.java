/*
 * Page-turn option row built on WrapWidget, with one text button for each TextPagerAnimation value
 * it creates. setWrapData marks the button that matches the current mode as selected and clears
 * the others. setWrapStyle recolours every button, and the listener setters attach click handlers
 * chosen by the owner.
 */
package com.company.business.text.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.company.business.text.R;
import com.obderen.component.text.pager.TextPagerAnimation;

public class WrapAnimatorBar extends WrapWidget<TextPagerAnimation> {

    private TextView mNoneWidget;
    private TextView mCoverWidget;
    private TextView mScrollWidget;
    private TextView mSimulationWidget;

    public WrapAnimatorBar(Context context) {
        this(context, null);
    }

    public WrapAnimatorBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapAnimatorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds the buttons after the base setup, in the order cover, scroll, simulation; the first
     * gets a zero dimension and the others 11 dp, passed to addWrapButtonWidget.
     */
    @Override
    protected void init(Context context) {
        super.init(context);

        mCoverWidget = addWrapButtonWidget(context, "覆盖", R.dimen.dp_0);
        mScrollWidget = addWrapButtonWidget(context, "上下滑动", R.dimen.dp_11);
        mSimulationWidget = addWrapButtonWidget(context, "仿真", R.dimen.dp_11);
    }

    /**
     * Passes the mode to the base class, then sets each button's selected state to whether the
     * mode equals its value, so at most one is marked.
     */
    @Override
    public void setWrapData(TextPagerAnimation mode) {
        super.setWrapData(mode);
        setWrapSelected(mNoneWidget, mode == TextPagerAnimation.NONE);
        setWrapSelected(mCoverWidget, mode == TextPagerAnimation.COVER);
        setWrapSelected(mScrollWidget, mode == TextPagerAnimation.SCROLL);
        setWrapSelected(mSimulationWidget, mode == TextPagerAnimation.SIMULATION);
    }

    /**
     * Each button gets the style's colour state list and a new button background from the style;
     * the null checks skip any button that wasn't created.
     */
    @Override
    public void setWrapStyle(WrapWidgetStyle wrapStyle) {
        super.setWrapStyle(wrapStyle);
        if (mNoneWidget != null) {
            mNoneWidget.setTextColor(wrapStyle.getTextColorStateList());
            mNoneWidget.setBackground(wrapStyle.getButtonStateListDrawable(getContext()));
        }
        if (mCoverWidget != null) {
            mCoverWidget.setTextColor(wrapStyle.getTextColorStateList());
            mCoverWidget.setBackground(wrapStyle.getButtonStateListDrawable(getContext()));
        }
        if (mScrollWidget != null) {
            mScrollWidget.setTextColor(wrapStyle.getTextColorStateList());
            mScrollWidget.setBackground(wrapStyle.getButtonStateListDrawable(getContext()));
        }
        if (mSimulationWidget != null) {
            mSimulationWidget.setTextColor(wrapStyle.getTextColorStateList());
            mSimulationWidget.setBackground(wrapStyle.getButtonStateListDrawable(getContext()));
        }
    }

    /**
     * Name this row reports to the base class.
     */
    @Override
    protected String getWrapName() {
        return "翻页";
    }

    /**
     * Each listener setter ignores the call when its button is null, so no handler is attached in
     * that case.
     */
    public void setNoneListener(View.OnClickListener listener) {
        if (mNoneWidget != null) {
            mNoneWidget.setOnClickListener(listener);
        }
    }

    public void setCoverListener(View.OnClickListener listener) {
        if (mCoverWidget != null) {
            mCoverWidget.setOnClickListener(listener);
        }
    }

    public void setScrollListener(View.OnClickListener listener) {
        if (mScrollWidget != null) {
            mScrollWidget.setOnClickListener(listener);
        }
    }

    public void setSimulationListener(View.OnClickListener listener) {
        if (mSimulationWidget != null) {
            mSimulationWidget.setOnClickListener(listener);
        }
    }
}
