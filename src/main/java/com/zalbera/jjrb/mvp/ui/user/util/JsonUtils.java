/*
 * Wraps Gson to turn JSON strings into objects and lists, catching parse failures so that callers
 * get an empty list or null instead of an exception. The generic helpers build a ParameterizedType
 * through newParameterizedType, so Gson can fill in type arguments that a plain Class loses to
 * erasure.
 */
package com.zalbera.jjrb.mvp.ui.user.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * JSON解析工具类
 */
public class JsonUtils {
    /**
     * Returns an empty list for null, empty or "[]" input. If parsing throws midway, the elements
     * added before the failure are kept and returned.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        if (TextUtils.isEmpty(json) || json.trim().equals("[]")) {
            return list;
        }
        try {
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            // Each array element is converted on its own, with a new Gson instance each time.
            for (final JsonElement songBean : array) {
                list.add(new Gson().fromJson(songBean, clazz));
            }
        } catch (Exception e) {

        }
        return list;
    }

    public static <T> T fromJson2(String json, Class<T> clazz) {
        T object = null;
        try {
            object = new Gson().fromJson(json, clazz);
        } catch (Exception e) {

        }
        return object;
    }

    /**
     * Builds rawType<generic> for Gson; for example, List.class with String.class gives
     * List<String>. A failure is logged and gives null, while fromJsonWithGenerics returns null
     * without logging.
     */
    public static <T> T fromJsonWithGeneric(String json, Class<T> rawType, Class generic) {
        try {
            return new Gson().fromJson(json, newParameterizedType(rawType, generic));
        } catch (Exception e) {
            Timber.e("exception msg:" + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJsonWithGenerics(String json, Class<T> rawType, Class... generic) {
        try {
            return new Gson().fromJson(json, newParameterizedType(rawType, generic));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each element becomes a HashMap, so Gson reads any JSON number inside it as a Double.
     */
    public static List<? extends Map<String, Object>> parseMapList(String json) {
        return parseList(json, new HashMap<String, Object>().getClass());
    }

    /**
     * 生成带有泛型的类型
     */
    public static ParameterizedType newParameterizedType(final Class rawType, final Type... typeArguments) {
        // The owner type is null, so the built type describes a top-level class.
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return rawType;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
