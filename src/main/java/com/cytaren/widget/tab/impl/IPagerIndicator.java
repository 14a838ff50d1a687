/*
 * Callbacks an indicator receives from the pager: scroll progress, scroll state and selection,
 * plus the title positions it should draw against.
 */
package com.cytaren.widget.tab.impl;

import java.util.List;

/**
 * 指示器接口
 */
public interface IPagerIndicator {

    void onPageScrolled(int position,
                        float positionOffset,
                        int positionOffsetPixels);

    /**
     * 滚动状态改变回调
     *
     * @param state 见ScrollState.SCROLL_STATE_XXX常量
     */
    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);

    /**
     * 导航器data改变时回调, 如果想根据某个title的相对位置来定位指示器, 则应该保存该组data. 以便在滑动时获得无偏移的原始位置, 从而绘制出正确的指示器位置
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
