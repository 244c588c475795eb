package app.analytics;

/**
 * consumeTime is sent as given under consume_time, with no unit conversion, so callers fix the
 * unit.
 */
public interface LiveVideoTracker {
    /**
     * 直播消费埋点
     * @param liveId 直播编号
     * @param consumeTime 消费时长
     */
    void consumeLive(String liveId, long consumeTime);

    /**
     * 直播展示
     * @param listIds 当前显示的直播列表
     */
    void showLive(String listIds);

    /**
     * 视频展示
     * @param listIds 当前显示的视频列表
     */
    void showVideo(String listIds);

    /**
     * 视频消费消费埋点
     * @param videoId 视频编号
     * @param consumeTime 消费时长
     */
    void consumeVideo(String videoId, long consumeTime);
}
