package com.dravator.xinhuasdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 按类型保存一个对象：每个类只存一份，以 JSON 存在 SharedPreferences 中，键为类的全名。
 */
public final class SharedPreferencesHelper {

    private static final String PREFERENCES_NAME = "shared_preferences_helper";
    private static final Gson GSON = new Gson();

    private SharedPreferencesHelper() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the object as the one saved value of its class, replacing the one before. Null is
     * ignored.
     */
    public static void save(Context context, Object object) {
        if (object == null) {
            return;
        }
        getPreferences(context).edit()
                .putString(object.getClass().getName(), GSON.toJson(object))
                .apply();
    }

    /**
     * The saved value of the class, or null when there is none or it no longer parses.
     */
    public static <T> T load(Context context, Class<T> clazz) {
        String json = getPreferences(context).getString(clazz.getName(), null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Removes the saved value of the class.
     */
    public static void remove(Context context, Class<?> clazz) {
        getPreferences(context).edit().remove(clazz.getName()).apply();
    }
}
