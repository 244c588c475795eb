/*
 * Keeps a synchronized set of supported news ids for the life of the process. markSupported posts
 * a NewsSupportEvent on the default EventBus only the first time an id is added. Null or empty ids
 * are never stored and always read as unsupported.
 */
package com.zalbera.jjrb.app.util;

import android.text.TextUtils;

import com.zalbera.jjrb.event.NewsSupportEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/** Process-scoped cache of news ids marked as supported. */
public final class NewsSupportStateManager {
    private static final Set<String> SUPPORTED_NEWS_IDS =
            Collections.synchronizedSet(new HashSet<>());

    private NewsSupportStateManager() {
    }

    public static boolean isSupported(String newsId) {
        return !TextUtils.isEmpty(newsId) && SUPPORTED_NEWS_IDS.contains(newsId);
    }

    public static void markSupported(String newsId) {
        if (!TextUtils.isEmpty(newsId) && SUPPORTED_NEWS_IDS.add(newsId)) {
            EventBus.getDefault().post(new NewsSupportEvent(newsId));
        }
    }
}
