package com.cytaren.base.utils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Switches the app between day and night mode through AppCompat's night mode.
 */
public final class ActivityThemeManager {

    private static volatile ActivityThemeManager sInstance;

    private ActivityThemeManager() {
    }

    public static ActivityThemeManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityThemeManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityThemeManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isDarkMode() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    /**
     * Applies night (true) or day (false) mode to the app; AppCompat re-applies it to the live
     * Activities. Nothing happens when the mode is already set.
     */
    public void changeDarkMode(Activity activity, boolean darkMode) {
        int mode = darkMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        if (AppCompatDelegate.getDefaultNightMode() == mode) {
            return;
        }
        // setDefaultNightMode re-applies the mode to every live AppCompat delegate (the given
        // Activity included); applying it again here would re-create that Activity twice.
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
