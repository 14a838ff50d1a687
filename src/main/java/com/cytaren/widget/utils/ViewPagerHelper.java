package com.cytaren.widget.utils;

import androidx.viewpager.widget.ViewPager;

import com.cytaren.widget.tab.TabIndicator;

/**
 * Forwards a ViewPager's page events to a TabIndicator.
 */
public class ViewPagerHelper {
    public static void bind(final TabIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
