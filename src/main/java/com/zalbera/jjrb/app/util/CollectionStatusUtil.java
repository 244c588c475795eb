package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalbera.jjrb.app.AppPreferences;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

/**
 * Remembers on the device whether the reader collected a news item (1) or took it out again (0),
 * so list cells and comment bars show the state the reader last set without asking the server.
 * Kept per reader: "collect_<userId or device id>_<newsId>". An empty newsId is ignored.
 */
public final class CollectionStatusUtil {

    /** What get answers when the reader never changed the item here. */
    public static final int UNKNOWN = -1;

    private static final String KEY_PREFIX = "collect_";

    private CollectionStatusUtil() {
    }

    public static void save(Context context, String newsId, int collectStatus) {
        if (context == null || TextUtils.isEmpty(newsId)) {
            return;
        }
        PreferenceUtils.putInt(context, key(context, newsId), collectStatus);
    }

    /**
     * The status last saved for the item (1 collected, 0 not), or UNKNOWN.
     */
    public static int get(Context context, String newsId) {
        if (context == null || TextUtils.isEmpty(newsId)) {
            return UNKNOWN;
        }
        return PreferenceUtils.getInt(context, key(context, newsId), UNKNOWN);
    }

    private static String key(Context context, String newsId) {
        long userId = AppPreferences.getCurrentUserId(context);
        String reader = userId > 0 ? String.valueOf(userId) : AppPreferences.getOrCreateImei(context);
        return KEY_PREFIX + reader + "_" + newsId;
    }
}
