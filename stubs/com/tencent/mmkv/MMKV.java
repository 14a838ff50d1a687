// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV). The real library needs its native code,
// which loads only on Android devices; this one keeps each MMKV store in a SharedPreferences
// file named "mmkv_<id>". Values are type-less as in MMKV: numbers are converted on decode.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;

    private static Context sContext;
    private static final Map<String, MMKV> sInstances = new HashMap<>();

    public static synchronized String initialize(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sContext != appContext) {
            sInstances.clear();
        }
        sContext = appContext;
        return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = sInstances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID, sContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
            sInstances.put(mmapID, kv);
        }
        return kv;
    }

    private final String mmapID;
    private final SharedPreferences preferences;

    private MMKV(String mmapID, SharedPreferences preferences) {
        this.mmapID = mmapID;
        this.preferences = preferences;
    }

    public String mmapID() {
        return mmapID;
    }

    public boolean encode(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        preferences.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        preferences.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
        return true;
    }

    /** SharedPreferences has no double, so the exact value is kept as text. */
    public boolean encode(String key, double value) {
        preferences.edit().putString(key, Double.toString(value)).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
        } else {
            preferences.edit().putString(key, value).apply();
        }
        return true;
    }

    private Object raw(String key) {
        return preferences.getAll().get(key);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = raw(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue() != 0;
        }
        return defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Number number = number(raw(key));
        return number != null ? number.intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Number number = number(raw(key));
        return number != null ? number.longValue() : defaultValue;
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        Number number = number(raw(key));
        return number != null ? number.floatValue() : defaultValue;
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        Number number = number(raw(key));
        return number != null ? number.doubleValue() : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = raw(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    private static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        return null;
    }

    public boolean containsKey(String key) {
        return preferences.contains(key);
    }

    public long count() {
        return preferences.getAll().size();
    }

    public void removeValueForKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
