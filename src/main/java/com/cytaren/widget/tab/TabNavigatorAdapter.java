/*
 * Turns a list of tab names into title views and one line indicator. Each title is a
 * ScaleTransitionPagerTitleView set up from this adapter's scale, size and colour fields, and a
 * click reports its index to the listener. The fields are read only when getTitleView and
 * getIndicator run, so the setters must be called before those views are created.
 */
package com.cytaren.widget.tab;

import android.content.Context;

import com.cytaren.widget.tab.impl.IPagerIndicator;
import com.cytaren.widget.tab.impl.IPagerTitleView;
import com.cytaren.widget.tab.view.LinePagerIndicator;
import com.cytaren.widget.tab.view.ScaleTransitionPagerTitleView;

import java.util.List;

/**
 * 导航指示器适配器
 */
public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    private List<String> mTabChannels;
    /**
     * Defaults that the setters below replace.
     */
    protected float minScale = 0.93f;
    protected float textSize = 15;
    protected int textColor = 0xEEEEEEEE;
    protected int textSelectedColor = 0xFFFFFFFF;

    protected float indicatorWidth = 30;
    protected float indicatorHeight = 6;
    protected float indicatorRadius = 3;
    protected float indicatorOffsetY = 8;
    private OnClickItemTabListener mOnClickItemTabListener;

    public TabNavigatorAdapter(List<String> channels, OnClickItemTabListener listener) {
        super();
        this.mTabChannels = channels;
        this.mOnClickItemTabListener = listener;
    }


    @Override
    public int getCount() {
        // A null list counts as zero tabs.
        return mTabChannels == null ? 0 : mTabChannels.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ScaleTransitionPagerTitleView magicPagerTitle = new ScaleTransitionPagerTitleView(context);
        magicPagerTitle.setMinScale(minScale);
        // The index must lie within mTabChannels.
        magicPagerTitle.setText(mTabChannels.get(index));
        magicPagerTitle.setTextSize(textSize);
        magicPagerTitle.setNormalColor(textColor);
        magicPagerTitle.setSelectedColor(textSelectedColor);
        // The lambda captures this view's index, so each title reports its own position.
        magicPagerTitle.setOnClickListener(v -> {
            if (mOnClickItemTabListener != null) {
                mOnClickItemTabListener.onClickItemTab(index);
            }

        });
        return magicPagerTitle;


    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineWidth(indicatorWidth);
        indicator.setLineHeight(indicatorHeight);
        indicator.setRoundRadius(indicatorRadius);
        indicator.setYOffset(indicatorOffsetY);
        // The indicator line takes the selected text colour.
        indicator.setColors(textSelectedColor);
        return indicator;
    }

    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        // Radius and Y offset are derived from the height: 8 gives a radius of 4 and an offset of
        // 10. Only the defaults give an offset of 8 for a height of 6.
        this.indicatorRadius = indicatorHeight / 2;
        this.indicatorOffsetY = indicatorHeight * 1.25f;

    }

    public void setIndicatorSelectedColor(int normalColor, int selectedColor) {
        this.textColor = normalColor;
        // Sets both title colours, and the selected colour also becomes the indicator colour.
        this.textSelectedColor = selectedColor;
    }

    /**
     * 监听Item Tab点击事件
     */
    public interface OnClickItemTabListener {
        /**
         * 监听Item Tab点击事件
         *
         * @param index 当前点击的位置
         */
        void onClickItemTab(int index);
    }

}
