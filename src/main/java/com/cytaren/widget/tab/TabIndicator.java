/*
 * Hosts one IPagerNavigator inside a FrameLayout and forwards page scroll, selection and
 * scroll-state callbacks to it. When no navigator is set, these callbacks do nothing. setNavigator
 * swaps navigators: it detaches the old one, clears the children, and if the new navigator is a
 * View, adds it at full size and attaches it.
 */
package com.cytaren.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cytaren.widget.tab.impl.IPagerNavigator;

/**
 * 导航指示器整体容器
 */
public class TabIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public TabIndicator(Context context) {
        super(context);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callers pass pager events here. The navigator gets them unchanged.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    /**
     * 绑定一个新的指示器，完全可以把indicator当做普通视图进行布局，比如加边距，背景等
     *
     * @param navigator 新的指示器
     */
    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same instance again returns early, so it is not detached and re-attached.
        if (this.mNavigator == navigator) {
            return;
        }
        if (this.mNavigator != null) {
            this.mNavigator.onDetachFromMagicIndicator();
        }
        this.mNavigator = navigator;
        // This runs even when the new navigator is null or not a View, which leaves the container
        // empty; only a View navigator gets the attach call.
        removeAllViews();
        if (this.mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView((View) this.mNavigator, lp);
            this.mNavigator.onAttachToMagicIndicator();
        }
    }
}
