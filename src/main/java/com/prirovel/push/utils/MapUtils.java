/*
 * Converts an object to a string map through a Gson JSON round trip, and URL-encodes the values of
 * a map in place.
 */
package com.prirovel.push.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

public class MapUtils {
    /**
     * The object's fields are serialized to JSON and parsed back as Map<String, String>, so a
     * nested object value makes the parse throw, while a number or boolean value is read back as
     * its text.
     */
    public static Map<String, String> toMap(Object object) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(object);

        Map<String, String> result = null;
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        result = gson.fromJson(jsonStr, type);
        return result;
    }

    /**
     * 对Map中的所有值进行URL编码
     * @param map 输入的Map
     */
    public static void urlEncodeValues(Map<String, String> map) {
        if (map == null || map.size() == 0) {
            return;
        }
        // put on a key that already exists only replaces its value, so calling it while iterating
        // keySet does not change the map's structure; null and empty values are left as they are.
        for (String key : map.keySet()) {
            if (map.get(key) == null || "".equals(map.get(key))) {
                continue;
            }
            try {
                map.put(key, URLEncoder.encode(map.get(key), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
