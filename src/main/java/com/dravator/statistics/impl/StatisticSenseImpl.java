/*
 * Turns video and live-stream callbacks into analytics events. Each method puts its ids, and for
 * the consume calls a consume time, into a new HashMap and passes it to the facade singleton's
 * trackMap. That call throws if the facade has not been initialized.
 */
package com.dravator.statistics.impl;

import com.dravator.statistics.XyStatisticUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * description:  统计-音视频
 */

public class StatisticSenseImpl implements IStatisticSense {
    @Override
    public void showVideo(String videoIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_list_ids", videoIds);
        XyStatisticUtils.build().trackMap("show_video", map);
    }

    @Override
    public void consumeVideo(String videoId, long consumeTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        // The long is autoboxed to Long and sent exactly as given, with no unit conversion or
        // range check here.
        map.put("consume_time", consumeTime);
        XyStatisticUtils.build().trackMap("consume_video", map);
    }

    @Override
    public void showLive(String liveIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("live_list_ids", liveIds);
        XyStatisticUtils.build().trackMap("show_live", map);
    }

    @Override
    public void consumeLive(String liveId, long consumeTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("live_id", liveId);
        map.put("consume_time", consumeTime);
        XyStatisticUtils.build().trackMap("consume_live", map);
    }
}
