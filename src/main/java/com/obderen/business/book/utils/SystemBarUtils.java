package com.obderen.business.book.utils;

import android.app.Activity;
import android.view.View;

/**
 * Shows and hides the status bar through the decor view's system-UI flags. The layout stays
 * stable and full screen, so the content does not jump when the bar toggles.
 */
public class SystemBarUtils {

    private static final int UI_FLAG_STABLE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    public static void hideStableStatusBar(Activity activity) {
        setFlag(activity, UI_FLAG_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showUnStableStatusBar(Activity activity) {
        clearFlag(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private static void setFlag(Activity activity, int flag) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    private static void clearFlag(Activity activity, int flag) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }
}
