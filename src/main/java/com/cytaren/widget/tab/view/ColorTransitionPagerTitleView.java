/*
 * Title that changes its text color step by step as the pager scrolls, instead of switching it on
 * selection. onEnter hands enterPercent to ArgbEvaluatorHolder.eval with the normal color first
 * and the selected color second. onLeave passes the two colors the other way round. onSelected and
 * onDeselected are empty, so the base class never sets the color outright.
 */
package com.cytaren.widget.tab.view;

import android.content.Context;

import com.cytaren.widget.tab.helper.ArgbEvaluatorHolder;

public class ColorTransitionPagerTitleView extends SimplePagerTextView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }
}
