package com.obderen.business.launcher.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.company.business.launcher.R;

/**
 * 底部导航栏：每个tab是一个图标在上、文字在下的TextView，按添加顺序横向等分排列。
 */
public class NavigationTabLayout extends LinearLayout {

    /**
     * Called when the user taps a tab other than the current one. Returning true consumes the tap
     * and keeps the old selection; false lets the tapped tab become selected.
     */
    public interface OnTabSelectionListener {
        boolean onTabSelection(int position, int prevPosition);
    }

    private OnTabSelectionListener mTabSelectionListener;
    private int mCurrentTab = -1;

    public NavigationTabLayout(Context context) {
        this(context, null);
    }

    public NavigationTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void addTab(int iconRes, String text) {
        final int position = getChildCount();
        TextView tabView = new TextView(getContext());
        tabView.setText(text);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tabView.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_normal_launcher));
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        tabView.setCompoundDrawablePadding((int) (2 * getResources().getDisplayMetrics().density));
        tabView.setOnClickListener(v -> onTabClicked(position));
        addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setTabSelectionListener(OnTabSelectionListener listener) {
        mTabSelectionListener = listener;
    }

    /**
     * Selects the tab without calling the listener.
     */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tabView = (TextView) getChildAt(i);
            boolean selected = i == position;
            tabView.setSelected(selected);
            tabView.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.tab_selected_launcher : R.color.tab_normal_launcher));
        }
    }

    private void onTabClicked(int position) {
        if (position == mCurrentTab) {
            return;
        }
        int prevPosition = mCurrentTab;
        boolean consumed = mTabSelectionListener != null
                && mTabSelectionListener.onTabSelection(position, prevPosition);
        if (!consumed) {
            setCurrentTab(position);
        }
    }
}
