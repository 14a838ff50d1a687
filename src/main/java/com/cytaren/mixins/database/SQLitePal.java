/*
 * Lazily created, process-wide holder of an application context and a fixed database name.
 */
package com.cytaren.mixins.database;

import android.content.Context;

public class SQLitePal {

    private static SQLitePal sInstance;

    private final Context mContext;
    private final String mDbName;

    public static SQLitePal getInstance(Context context) {
        // Double-checked locking means only the first caller's context is used, and later
        // arguments are ignored.
        if (sInstance == null) {
            synchronized (SQLitePal.class) {
                if (sInstance == null) {
                    sInstance = new SQLitePal(context, "shared_preferences_channel.db");
                }
            }
        }
        return sInstance;
    }

    private SQLitePal(Context context, String name) {
        // Keeps the application context, so the singleton does not keep the caller's Activity
        // alive.
        mContext = context.getApplicationContext();
        mDbName = name;
        init();
    }

    public void init() {
    }
}
