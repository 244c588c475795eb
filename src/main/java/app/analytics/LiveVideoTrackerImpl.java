/*
 * Records live and video analytics events. Each method puts its arguments under fixed keys in a
 * new HashMap and passes it, with a fixed event name, to
 * StatisticsManager.getInstance().recordMapEvent. The methods share no state and need no call
 * order.
 */
package app.analytics;

import com.dravator.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

public class LiveVideoTrackerImpl implements LiveVideoTracker {
    /**
     * 直播消费埋点
     * @param liveId 直播编号
     * @param consumeTime 消费时长
     */
    @Override
    public void consumeLive(String liveId, long consumeTime)
    {
        Map<String, Object> event = new HashMap<>();
        event.put("live_id", liveId);
        // consumeTime is boxed to a Long and stored as given, with no unit conversion here.
        event.put("consume_time", consumeTime);
        StatisticsManager.getInstance().recordMapEvent("consume_live", event);
    }

    /**
     * 直播展示
     * @param listIds 当前显示的直播列表
     */
    @Override
    public void showLive(String listIds) {
        Map<String, Object> event = new HashMap<>();
        // listIds is one String stored unchanged. Whatever separator the caller used stays in it,
        // and showVideo handles its list the same way.
        event.put("live_list_ids", listIds);                     //展示的直播列表
        StatisticsManager.getInstance().recordMapEvent("show_live", event);
    }

    /**
     * 视频展示
     * @param listIds 当前显示的视频列表
     */
    @Override
    public void showVideo(String listIds) {
        Map<String, Object> event = new HashMap<>();
        event.put("video_list_ids", listIds);                     //展示的视频列表
        StatisticsManager.getInstance().recordMapEvent("show_video", event);
    }

    @Override
    public void consumeVideo(String videoId, long consumeTime) {
        Map<String, Object> event = new HashMap<>();
        event.put("video_id", videoId);
        event.put("consume_time", consumeTime);
        StatisticsManager.getInstance().recordMapEvent("consume_video", event);
    }
}
