package com.cytaren.widget.tab.impl;

/**
 * Callbacks for a tab title. onEnter and onLeave fire repeatedly during a scroll with the current
 * fraction, while onSelected and onDeselected mark the final state.
 */
public interface IPagerTitleView {

    /**
     * 当页面被选中时回调
     *
     * @param index      索引
     * @param totalCount 总数
     */
    void onSelected(int index, int totalCount);

    /**
     * 当页面不被选中时回调
     *
     * @param index      索引
     * @param totalCount 总数
     */
    void onDeselected(int index, int totalCount);

    /**
     * Callback when page going to the left or right
     *
     * @param index           索引
     * @param totalCount      总数
     * @param enterPercent    进入的比例: 0f到1f
     * @param leftToRight     左到右
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /**
     * Callback when page going to the left or right
     *
     * @param index           索引
     * @param totalCount      总数
     * @param leavePercent    离开的比例: 0f到1f
     * @param leftToRight     左到右
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
