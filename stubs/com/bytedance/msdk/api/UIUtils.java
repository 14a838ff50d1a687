// Stand-in for GroMore com.bytedance.msdk.api.UIUtils (screen-size helpers).
package com.bytedance.msdk.api;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }
}
