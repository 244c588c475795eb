package com.zalbera.jjrb.mvp.model.api;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
import com.zalbera.jjrb.mvp.model.entity.live.BasicResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveBaseListResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveCommentItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveMultiSceneDetailData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveReportAllCommentResponse;
import com.zalbera.jjrb.mvp.model.entity.live.ReportCommentAndLikeParam;
import com.zalbera.jjrb.mvp.model.entity.live.ReportCommentListData;
import com.zalbera.jjrb.mvp.model.entity.live.ReportListData;
import com.zalbera.jjrb.mvp.model.entity.live.RewardConfigData;
import com.zalbera.jjrb.mvp.model.entity.live.RewardRecordResponse;
import com.zalbera.jjrb.mvp.model.entity.live.param.RewardListParam;
import com.zalbera.jjrb.mvp.model.entity.live.param.RewardParam;
import com.zalbera.jjrb.mvp.model.entity.user.LiveTaskResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @packageName com.zalbera.jjrb.mvp.model.api
 * @des 报题报料相关service
 */
public interface LiveService {

    /**
     * 获取全部报题报料 或报题 或直播 或回顾列表
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/api/scene/live/getAllList#url_ignore")
    Observable<LiveListResponse> getLiveList(@FieldMap Map<String, String> param);

    /**
     * 获取报料列表
     */
    @GET
    Observable<JBaseJsonPageResult<LiveMultiSceneDetailData>> getMultiSceneList(@Url String url);

    /**
     * 获取报题列表
     */
    @GET
    Observable<JBaseJsonPageResult<ReportListData>> getLiveReportJsonPathData(@Url String url);



    /**
     * 点赞和评论后的列表
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/api/scene/live/getBarrageList#url_ignore")
    Observable<BaseListResult<LiveCommentItemData>> getBarrageList(@FieldMap Map<String, String> param);

    /**
     * 返回直播Detail
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/api/scene/live/getLiveDetail#url_ignore")
    Observable<LiveNewDetailResponse> getLiveDetail(@FieldMap Map<String, String> param);

    /**
     * 返回报料弹幕评论Jsonpath列表
     */
    @GET
    Observable<JBaseJsonPageResult<LiveCommentItemData>> getLiveCommentList(@Url String url);


    /**
     * 返回直播Jsonpath Detail
     */
    @GET
    Observable<LiveNewDetailResponse> getLiveDetailByJson(@Url String url);

    /**
     * 返回所有筛选列表
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/api/scene/live/getAllListJJH#url_ignore")
    Observable<LiveListResponse> getAllLiveList(@FieldMap Map<String, String> param);


    /**
     * 返回相关类型列表
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/api/scene/live/getListByState#url_ignore")
    Observable<LiveListResponse> getListByState(@FieldMap Map<String, String> param);


    /**
     * 返回相关预约列表
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/api/scene/live/getMyAdvanceList#url_ignore")
    Observable<LiveTaskResponse> getMyAdvanceList(@FieldMap Map<String, String> param);

    /**
     * 返回全部评论列表
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/api/scene/live/getAllComments#url_ignore")
    Observable<LiveReportAllCommentResponse> getReportAllComment(@FieldMap Map<String, String> param);


    /**
     * 直播/报料 点赞
     */
    @POST("live/addLike")
    Observable<BaseResult2<Object>> like(@Body ReportCommentAndLikeParam param);

    /**
     * 直播发弹幕
     */
    @POST("live/scene/addComment")
    Observable<BaseResult2<Object>> addLiveComment(@Body ReportCommentAndLikeParam param);

    /**
     * 直播/报料 点赞
     */
    @POST("live/scene/addLike")
    Observable<BaseResult2<Object>> addLiveLike(@Body ReportCommentAndLikeParam param);

    /**
     * 评论
     */
    @POST("live/addComment")
    Observable<BaseResult2<Object>> comment(@Body ReportCommentAndLikeParam param);


    /**
     * 获取报题评论统计列表
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/api/scene/live/reportStasticInfos#url_ignore")
    Observable<LiveBaseListResponse<ReportCommentListData>> getReportCommentList(@FieldMap Map<String, String> param);


    /**
     * 获取微莜的配置
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/config/queryGiftReward#url_ignore")
    Observable<RewardConfigData> queryGiftReward(@FieldMap Map<String, String> param);

    /**
     * 打赏赠送微莜数量
     */
    @POST("integral/reward")
    Observable<BaseResult2<Integer>> reward(@Body RewardParam param);

    /**
     * 获取打赏记录列表
     */
    @POST("integral/reward/list")
    Observable<BaseResult2<RewardRecordResponse>> getRewardList(@Body RewardListParam param);

    /**
     * 获取预约/取消预约直播
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/api/scene/live/doAdvance#url_ignore")
    Observable<AdvanceResponse> doAdvance(@FieldMap Map<String, String> param);

    /**
     * 每条新闻详情都调用增加阅读数量的接口
     */
    @GET("https://www.newsapp.example/contentapi/api/content/addReadCountByLog#url_ignore")
    Observable<BasicResponse> addVisitCount(@QueryMap Map<String, String> param);

    /**
     * 取消预约直播
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/api/scene/live/cancelAdvance#url_ignore")
    Observable<AdvanceResponse> cancelAdvance(@FieldMap Map<String, String> param);
    /**
     * 获取订阅的直播列表
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/sceneapi/api/scene/subscribe/getList#url_ignore")
    Observable<LiveListResponse> getSubscribeLiveList(@FieldMap Map<String, String> param);
}
