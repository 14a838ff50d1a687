/*
 * Lifecycle hooks for attaching to and detaching from the host indicator and for a data refresh,
 * plus the same three pager callbacks an indicator gets.
 */
package com.cytaren.widget.tab.impl;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position,
                        float positionOffset,
                        int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
