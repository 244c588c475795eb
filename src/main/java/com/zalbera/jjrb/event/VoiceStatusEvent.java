/*
 * Immutable event pairing a news id with an audio status string; both fields are final and fixed
 * at construction.
 */
package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   :音频的状态改变事件
 * </pre>
 */
public class VoiceStatusEvent {
    private final String status;
    private final String newsId;


    /**
     * Mind the argument order: the id comes first and the status second.
     */
    public VoiceStatusEvent(String id, String status) {
        this.status = status;
        this.newsId = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getStatus() {
        return status;
    }
}
