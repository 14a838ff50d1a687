package com.cytaren.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key-value store over one SharedPreferences file. The Application calls
 * {@link #init(Context)} once before any read or write.
 */
public final class PreferencesUtils {

    public static final String PREFERENCES_NAME = "app_preferences";

    private static SharedPreferences sPreferences;

    private PreferencesUtils() {
    }

    public static void init(Context context) {
        sPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (sPreferences == null) {
            throw new IllegalStateException("PreferencesUtils.init(Context) has not been called");
        }
        return sPreferences;
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * Doubles are kept as their raw long bits, so no precision is lost.
     */
    public static double getDouble(String key, double defValue) {
        SharedPreferences preferences = prefs();
        if (!preferences.contains(key)) {
            return defValue;
        }
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToRawLongBits(defValue)));
    }

    public static void putDouble(String key, double value) {
        prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
