package com.zalbera.jjrb.app.util;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * 应用内 Intent 标记工具类。
 *
 * 持进程内随机令牌，为应用内部跳转的 Intent 设置标识，
 * 用于区分外部传入的 Intent 和内部跳转。
 */
public final class InternalIntentToken {

    private static final String KEY_INTERNAL_TOKEN = "com.zalbera.jjrb.extra.INTERNAL_TOKEN";
    /**
     * A new random value is made each time the process starts, so marks from an earlier process
     * never match.
     */
    private static final String TOKEN = UUID.randomUUID().toString();

    private InternalIntentToken() {
    }

    /**
     * 把内部标记写入待启动 Intent。
     *
     * @param intent 应用内跳转使用的 Intent
     */
    public static void mark(Intent intent) {
        intent.putExtra(KEY_INTERNAL_TOKEN, TOKEN);
    }

    /**
     * 把内部标记写入启动 Intent 的 Bundle。
     *
     * @param bundle Intent 对应的 extras
     */
    public static void mark(Bundle bundle) {
        bundle.putString(KEY_INTERNAL_TOKEN, TOKEN);
    }

    /**
     * 返回内部标记的 extra key。
     */
    public static String key() {
        return KEY_INTERNAL_TOKEN;
    }

    /**
     * 判定给定 Bundle 是否携带应用内内部 Intent 标记。
     *
     * @param bundle 待检查的 extras，可为 {@code null}
     * @return 携带且值正确返回 {@code true}；否则 {@code false}
     */
    public static boolean isInternal(@Nullable Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        try {
            // Reading a value that cannot be unparcelled throws a RuntimeException. That case
            // counts as not internal.
            Object value = bundle.get(KEY_INTERNAL_TOKEN);
            // The value must be a String equal to TOKEN. Any other type stored under the same key
            // is rejected.
            return value instanceof String && TOKEN.equals(value);
        } catch (RuntimeException ignored) {
            return false;
        }
    }
}
