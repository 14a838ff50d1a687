/*
 * Backs the Flutter preference calls with two stores. When the call's resource argument is
 * "user_preferences", values go to GlobalUserManager; otherwise they go to PreferencesUtils. Each
 * public method wraps the raw arguments in a CallArguments, which reads key, value and resource
 * from a Map or JSONObject and substitutes defaults for missing entries. String lists are
 * serialized with Java object streams and kept as one Base64 string, so the list getter and setter
 * depend on decodeList and encodeList matching. Writes to the user store return that store's own
 * result, while writes to the plain store return true.
 */
package com.obderen.business.launcher.fetch;

import android.text.TextUtils;
import android.util.Base64;

import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.mixins.user.GlobalUserManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SharedPreferencesImpl {

    /**
     * The call's value entry is the default returned when the key is absent from the chosen store.
     */
    public boolean getBool(Object arguments) {
        CallArguments callArguments = new CallArguments(arguments);
        if (callArguments.isUserPreferences()) {
            return GlobalUserManager.instance()
                    .getBoolValue(callArguments.getKey(), callArguments.getBoolValue());
        }
        return PreferencesUtils.getBoolean(callArguments.getKey(), callArguments.getBoolValue());
    }

    /**
     * Without a value entry the default is -1, so an absent key reads back as -1 unless the call
     * supplies its own value.
     */
    public int getInt(Object arguments) {
        CallArguments callArguments = new CallArguments(arguments);
        if (callArguments.isUserPreferences()) {
            return GlobalUserManager.instance()
                    .getIntValue(callArguments.getKey(), callArguments.getIntValue());
        }
        return PreferencesUtils.getInt(callArguments.getKey(), callArguments.getIntValue());
    }

    public double getDouble(Object arguments) {
        CallArguments callArguments = new CallArguments(arguments);
        if (callArguments.isUserPreferences()) {
            return GlobalUserManager.instance()
                    .getDoubleValue(callArguments.getKey(), callArguments.getDoubleValue());
        }
        return PreferencesUtils.getDouble(callArguments.getKey(), callArguments.getDoubleValue());
    }

    public String getString(Object arguments) {
        CallArguments callArguments = new CallArguments(arguments);
        if (callArguments.isUserPreferences()) {
            return GlobalUserManager.instance()
                    .getStringValue(callArguments.getKey(), callArguments.getStringValue());
        }
        return PreferencesUtils.getString(callArguments.getKey(), callArguments.getStringValue());
    }

    public List<String> getStringList(Object arguments) {
        CallArguments callArguments = new CallArguments(arguments);
        boolean userPreferences = callArguments.isUserPreferences();
        String key = callArguments.getKey();
        // String lists are kept in the resource's store as one Base64 string under the key. An empty
        // or missing entry falls back to the call's "defValue" list, then to an immutable empty
        // list.
        String value = userPreferences
                ? GlobalUserManager.instance().getStringValue(key, "")
                : PreferencesUtils.getString(key, "");
        // A stored string that cannot be decoded still counts as present: it gives a new empty
        // ArrayList, not the defValue list.
        if (!TextUtils.isEmpty(value)) {
            return decodeList(value);
        }
        // This lookup uses the outer optValue, which throws ClassCastException for non-null
        // arguments that are neither a Map nor a JSONObject. CallArguments, in contrast, falls
        // back to defaults for them.
        Object defaultValue = optValue(arguments, "defValue");
        if (defaultValue instanceof List) {
            return (List<String>) defaultValue;
        }
        return Collections.emptyList();
    }

    public boolean putBool(Object arguments) {
        CallArguments callArguments = new CallArguments(arguments);
        // The user store's own boolean is passed back, so a failed user write reaches Dart as
        // false.
        if (callArguments.isUserPreferences()) {
            return GlobalUserManager.instance()
                    .putUserValue(callArguments.getKey(), callArguments.getBoolValue());
        }
        PreferencesUtils.putBoolean(callArguments.getKey(), callArguments.getBoolValue());
        return true;
    }

    public boolean putInt(Object arguments) {
        CallArguments callArguments = new CallArguments(arguments);
        if (callArguments.isUserPreferences()) {
            return GlobalUserManager.instance()
                    .putUserValue(callArguments.getKey(), callArguments.getIntValue());
        }
        PreferencesUtils.putInt(callArguments.getKey(), callArguments.getIntValue());
        return true;
    }

    public boolean putDouble(Object arguments) {
        CallArguments callArguments = new CallArguments(arguments);
        if (callArguments.isUserPreferences()) {
            return GlobalUserManager.instance()
                    .putUserValue(callArguments.getKey(), callArguments.getDoubleValue());
        }
        PreferencesUtils.putDouble(callArguments.getKey(), callArguments.getDoubleValue());
        return true;
    }

    public boolean putString(Object arguments) {
        CallArguments callArguments = new CallArguments(arguments);
        if (callArguments.isUserPreferences()) {
            return GlobalUserManager.instance()
                    .putUserValue(callArguments.getKey(), callArguments.getStringValue());
        }
        PreferencesUtils.putString(callArguments.getKey(), callArguments.getStringValue());
        return true;
    }

    public boolean putStringList(Object arguments) {
        CallArguments callArguments = new CallArguments(arguments);
        // A missing value stores the encoding of an empty list, which is a non-empty string. A
        // later getStringList then returns an empty list rather than its defValue.
        List<String> list = callArguments.getStringList();
        boolean userPreferences = callArguments.isUserPreferences();
        String key = callArguments.getKey();
        // If encoding fails, the stored value is "", which getStringList treats as missing and
        // answers with defValue.
        String value = encodeList(list);
        if (userPreferences) {
            return GlobalUserManager.instance().putUserValue(key, value);
        }
        PreferencesUtils.putString(key, value);
        return true;
    }

    public boolean remove(Object arguments) {
        CallArguments callArguments = new CallArguments(arguments);
        // Removal targets the store that "resource" names, as the put methods do.
        if (callArguments.isUserPreferences()) {
            GlobalUserManager.instance().removeUserValue(callArguments.getKey());
            return true;
        }
        PreferencesUtils.remove(callArguments.getKey());
        return true;
    }

    class CallArguments {

        private final Object arguments;

        CallArguments(Object arguments) {
            this.arguments = arguments;
        }

        /**
         * Any resource other than the exact "user_preferences" selects PreferencesUtils, including
         * a missing one, which defaults to "shared_preferences".
         */
        public boolean isUserPreferences() {
            return TextUtils.equals("user_preferences", getPreferences());
        }

        public String getPreferences() {
            return optValue("resource", "shared_preferences");
        }

        /**
         * A call without a key reads and writes the literal key "key", so all such calls share one
         * entry.
         */
        public String getKey() {
            return optValue("key", "key");
        }

        public Boolean getBoolValue() {
            return optValue("value", false);
        }

        public Integer getIntValue() {
            return optValue("value", -1);
        }

        public Double getDoubleValue() {
            return optValue("value", -1D);
        }

        public String getStringValue() {
            return optValue("value", "");
        }

        public List<String> getStringList() {
            return optValue("value", Collections.emptyList());
        }

        /**
         * The default applies when arguments is null, neither a Map nor a JSONObject, or lacks the
         * entry; for example, {"key":"k"} gives false from getBoolValue. The cast is unchecked, so
         * a wrong value type shows up where the result is used.
         */
        private <T> T optValue(String key, T defaultValue) {
            Object value = null;
            if (arguments instanceof Map) {
                value = ((Map<?, ?>) arguments).get(key);
            } else if (arguments instanceof JSONObject) {
                value = ((JSONObject) arguments).opt(key);
            }
            return value != null ? (T) value : defaultValue;
        }
    }

    /**
     * Unlike CallArguments.optValue this has no default: null arguments or a missing key give
     * null, and other argument types throw.
     */
    private <T> T optValue(Object arguments, String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            return (T) ((JSONObject) arguments).opt(key);
        }
        throw new ClassCastException();
    }

    private List<String> decodeList(String value) {
        ObjectInputStream s = null;
        try {
            // Only stream and class errors fall through to a new empty list. The element type is
            // not checked, so a stored list of other objects still comes back cast as
            // List<String>.
            s = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            return (List<String>) s.readObject();
        } catch (ClassNotFoundException | IOException e) {
            // ignore
        } finally {
            closeStream(s);
        }
        return new ArrayList<>();
    }

    private String encodeList(List<String> list) {
        ObjectOutputStream s = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            s = new ObjectOutputStream(baos);
            s.writeObject(list);
            // The flush pushes the object stream's buffered bytes into baos; without it
            // toByteArray could miss the end of the serialized list.
            s.flush();
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            // ignore
        } finally {
            closeStream(s);
        }
        // Reached only after an IOException; "" is what getStringList treats as an absent entry.
        return "";
    }

    /**
     * Accepts null because the stream variable stays null when its constructor threw. Close
     * failures are logged and not rethrown.
     */
    private void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
