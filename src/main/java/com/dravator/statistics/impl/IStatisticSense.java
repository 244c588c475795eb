package com.dravator.statistics.impl;

/**
 * consumeTime is a long here, while split-screen reading time in IStatisticAppStatus is a String.
 */
public interface IStatisticSense {
    /**
     * 曝光视频事件
     * @param videoIds 列表所有视频ID
     */
    void showVideo(String videoIds);

    /**
     * 视频消耗事件
     * @param videoId
     * @param consumeTime
     */
    void consumeVideo(String videoId, long consumeTime);

    /**
     * 曝光直播事件
     * @param liveIds 列表所有直播ID
     */
    void showLive(String liveIds);

    /**
     * 直播消耗事件
     * @param liveId
     * @param consumeTime
     */
    void consumeLive(String liveId, long consumeTime);
}
