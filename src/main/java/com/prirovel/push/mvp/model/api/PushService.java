/*
 * Retrofit interface for the live-stream backend with start, stop and list calls. Each is a
 * form-encoded POST whose Map entries become form fields, and its reply comes back as an RxJava
 * Observable of the shown response type. Every annotation carries a complete URL made of a fixed
 * host, a UrlPaths constant and URL_IGNORE_TAG.
 */
package com.prirovel.push.mvp.model.api;

import com.prirovel.push.mvp.model.entity.BaseResponse;
import com.prirovel.push.mvp.model.entity.PushRecordsResponse;
import com.prirovel.push.mvp.model.entity.PushResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushService {

    /**
     * 新媒体网络直播开启
     */
    @FormUrlEncoded
    @POST("https://api.example/" + UrlPaths.URL_GET_LIVE_START + URL_IGNORE_TAG)
    Observable<PushResponse> startPush(@FieldMap Map<String,String> params);

    /**
     * 新媒体网络直播结束
     */
    @FormUrlEncoded
    @POST("https://api.example/" + UrlPaths.URL_GET_LIVE_STOP + URL_IGNORE_TAG)
    Observable<BaseResponse> endPush(@FieldMap Map<String,String> params);

    /**
     * 获取直播记录列表
     */
    @FormUrlEncoded
    @POST("https://api.example/" + UrlPaths.URL_GET_LIVE_FLOW_LIST + URL_IGNORE_TAG)
    Observable<PushRecordsResponse> getPushRecords(@FieldMap Map<String,String> params);

    /**
     * Appended after '#' to each endpoint, so it forms a URL fragment rather than part of the
     * path.
     */
    String URL_IGNORE_TAG = "#url_ignore";
    /**
     * These values must stay compile-time constants because annotation arguments require constant
     * expressions.
     */
    interface UrlPaths {
        // 直播开始
        String URL_GET_LIVE_START = "sceneapi/api/scene/live/liveStart";

        // 直播结束
        String URL_GET_LIVE_STOP = "sceneapi/api/scene/live/liveStop";

        // 获取直播列表
        String URL_GET_LIVE_FLOW_LIST = "sceneapi/api/scene/live/getLiveFlowList";
    }
}
