package com.prirovel.push.mvp.model.api;

import com.prirovel.push.mvp.model.entity.BaseResponse;
import com.prirovel.push.mvp.model.entity.PushRecordsResponse;
import com.prirovel.push.mvp.model.entity.PushResponse;

import io.reactivex.b0_2;

import java.util.Map;

import v8.d_2;
import v8.e_2;
import v8.o_2;

/**
 * Each endpoint URL is a compile-time constant built from the host, a path from UrlPaths and
 * URL_IGNORE_TAG.
 */
public interface PushService {

    /**
     * 新媒体网络直播开启
     */
    @e_2
    @o_2("https://api.example/" + UrlPaths.URL_GET_LIVE_START + URL_IGNORE_TAG)
    b0_2<PushResponse> startPush(@d_2 Map<String,String> params);

    /**
     * 新媒体网络直播结束
     */
    @e_2
    @o_2("https://api.example/" + UrlPaths.URL_GET_LIVE_STOP + URL_IGNORE_TAG)
    b0_2<BaseResponse> endPush(@d_2 Map<String,String> params);

    /**
     * 获取直播记录列表
     */
    @e_2
    @o_2("https://api.example/" + UrlPaths.URL_GET_LIVE_FLOW_LIST + URL_IGNORE_TAG)
    b0_2<PushRecordsResponse> getPushRecords(@d_2 Map<String,String> params);

    /**
     * Interface fields are implicitly static final, which lets annotation values use them. This
     * one is appended to all three endpoints, so changing it changes every URL. It begins with
     * '#', so it falls in the URL fragment.
     */
    String URL_IGNORE_TAG = "#url_ignore";
    interface UrlPaths {
        // 直播开始
        String URL_GET_LIVE_START = "sceneapi/api/scene/live/liveStart";

        // 直播结束
        String URL_GET_LIVE_STOP = "sceneapi/api/scene/live/liveStop";

        // 获取直播列表
        String URL_GET_LIVE_FLOW_LIST = "sceneapi/api/scene/live/getLiveFlowList";
    }
}
