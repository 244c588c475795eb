/*
 * Wraps one private SharedPreferences file chosen by name; each write opens its own editor and
 * commits with apply.
 */
package mobile.xinhuamm.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named SharedPreferences file.
 */
public class SharedPreferencesUtils {

    private final SharedPreferences preferences;

    public SharedPreferencesUtils(Context context, String name) {
        // MODE_PRIVATE keeps the file to this app; another instance made with the same name
        // reaches the same file.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void add(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value, but no write result is reported.
        preferences.edit().putString(key, value).apply();
    }

    public void addInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void addBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The stored text, or "" when there is none.
     */
    public String get(String key) {
        return get(key, "");
    }

    public String get(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
