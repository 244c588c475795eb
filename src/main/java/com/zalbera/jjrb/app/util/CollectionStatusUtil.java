package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalbera.jjrb.app.AppPreferences;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

/**
 * Remembers on the device which news the reader collected, so list cells and comment bars show the
 * star without asking the server. Flags are kept per reader: "collect_<userId or device id>_<newsId>".
 * Only status 1 is kept; any other status removes the flag. An empty newsId is ignored.
 */
public final class CollectionStatusUtil {

    private static final String KEY_PREFIX = "collect_";

    private CollectionStatusUtil() {
    }

    public static void save(Context context, String newsId, int collectStatus) {
        if (context == null || TextUtils.isEmpty(newsId)) {
            return;
        }
        String key = key(context, newsId);
        if (collectStatus == 1) {
            PreferenceUtils.putInt(context, key, 1);
        } else {
            PreferenceUtils.remove(context, key);
        }
    }

    public static boolean get(Context context, String newsId) {
        if (context == null || TextUtils.isEmpty(newsId)) {
            return false;
        }
        return PreferenceUtils.getInt(context, key(context, newsId), 0) > 0;
    }

    private static String key(Context context, String newsId) {
        long userId = AppPreferences.getCurrentUserId(context);
        String reader = userId > 0 ? String.valueOf(userId) : AppPreferences.getOrCreateImei(context);
        return KEY_PREFIX + reader + "_" + newsId;
    }
}
