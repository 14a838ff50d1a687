package com.cytaren.fetch.utils;

import android.util.Log;

import com.cytaren.fetch.engine.FetchEngine;

/**
 * Log output of the fetch stack; debug lines only when the configuration is in debug.
 */
public final class FetchLogger {

    private static final String TAG = "Fetch";

    private FetchLogger() {
    }

    public static void d(String message) {
        if (FetchEngine.getInstance().getConfiguration().isDebug()) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
