package com.zalbera.jjrb.mvp.model.api;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.live.LiveBaseListResponse;
import com.zalbera.jjrb.mvp.model.entity.live.ReportListData;
import com.zalbera.jjrb.mvp.model.entity.user.LiveTaskResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @packageName com.zalbera.jjrb.mvp.model.api
 * @des 与报题报料直播有关，记者端相关service
 */
public interface LiveTaskService {
    /**
     * 获取报料列表
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/api/scene/live/getMyLiveList#url_ignore")
    Observable<LiveTaskResponse> getLiveTaskList(@FieldMap Map<String, String> param);

    /**
     * 根据UserId获取报题列表 /报料、报题用一个接口
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/api/scene/live/getMyLiveReports#url_ignore")
    Observable<LiveBaseListResponse<ReportListData>> getMyLiveReports(@FieldMap Map<String, String> param);

    /**
     * 获取记者token接口
     */
    @POST("sso/reporter/token")
    Observable<BaseResult<String>> getReporterToken(@Body JBaseCommParam param);

}
