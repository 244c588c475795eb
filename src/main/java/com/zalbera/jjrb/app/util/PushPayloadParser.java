/*
 * Both public parsers use the private parse method and one shared Gson instance, which is
 * thread-safe. Null or whitespace-only input returns null before Gson runs. Any RuntimeException
 * from Gson, such as malformed JSON, is turned into null, so callers only need a null check.
 */
package com.zalbera.jjrb.app.util;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.push.HuaWeiItem;
import com.zalbera.jjrb.mvp.push.JPushItem;

/**
 * 将推送透传 JSON 反序列化为实体，失败时返回 null。
 */
public final class PushPayloadParser {

    private static final Gson GSON = new Gson();

    private PushPayloadParser() {
    }

    @Nullable
    private static <T> T parse(@Nullable String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    @Nullable
    public static JPushItem parseJPushItem(@Nullable String json) {
        return parse(json, JPushItem.class);
    }

    @Nullable
    public static HuaWeiItem parseHuaweiItem(@Nullable String json) {
        return parse(json, HuaWeiItem.class);
    }
}
