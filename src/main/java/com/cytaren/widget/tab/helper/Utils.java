package com.cytaren.widget.tab.helper;

import android.content.Context;

/**
 * 工具类
 */
public final class Utils {

    /**
     * dip转pix
     *
     * @param context  上下文
     * @param dipValue dp值
     */
    public static int dp2px(Context context, double dipValue) {
        // fontScale holds the screen density. Adding 0.5 rounds non-negative values: 1.5dp at
        // density 2 is 3px.
        float fontScale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * fontScale + 0.5);
    }
}
