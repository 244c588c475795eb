/*
 * Immutable carrier of one news id, set in the constructor and read back unchanged through
 * getNewsId().
 */
package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   : 某条新闻被点赞
 * </pre>
 */
public class NewsSupportEvent {
    private final String newsId;

    public NewsSupportEvent(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }
}
