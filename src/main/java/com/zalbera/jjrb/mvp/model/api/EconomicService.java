package com.zalbera.jjrb.mvp.model.api;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.economic.AddCommentData;
import com.zalbera.jjrb.mvp.model.entity.economic.CommentPraiseData;
import com.zalbera.jjrb.mvp.model.entity.economic.EconomicCommentData;
import com.zalbera.jjrb.mvp.model.entity.economic.EconomicFamousData;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousChannelData;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousDetailData;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.model.entity.economic.famousbanner.FamousBannerJsonData;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsItemData;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsListResult;
import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.BannerNewsJsonData;
import com.zalbera.jjrb.mvp.model.entity.entity.MediaData;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * @packageName com.zalbera.jjrb.mvp.model.api
 */
public interface EconomicService {

    /**
     * 获取企业名人堂 频道
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example//mpapi/api/mp/media/getGroupList#url_ignore")
    Observable<BaseListResult<FamousChannelData>> getGroupList(@FieldMap Map<String, String> param);


    /**
     * 获取名人堂组列表
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example//mpapi/api/mp/media/getGroupMediaList#url_ignore")
    Observable<BaseListResult<FamousListData>> getGroupMediaList(@FieldMap Map<String, String> param);

    /**
     * 关注名人堂或取消关注
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example//mpapi/api/mp/media/subscribeMediaByIds#url_ignore")
    Observable<BaseResult3> subscribeMediaByIds(@FieldMap Map<String, String> param);


    /**
     * 获取关注的名人堂的新闻数据
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example//mpapi/api/mp/media/getSubscribeContent#url_ignore")
    Observable<EconomicNewsListResult> getSubscribeContent(@FieldMap Map<String, String> param);

    /**
     * 获取推荐名人堂列表
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example//mpapi/api/mp/media/getRecommendMediaGroupList#url_ignore")
    Observable<BaseListResult<FamousListData>> getRecommendMediaList(@FieldMap Map<String, String> param);

    /**
     * 获取推荐名人堂列表v3
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example//mpapi/api/mp/media/getRecommendMediaListV3#url_ignore")
    Observable<BaseListResult<MediaData>> getRecommendMediaListV3(@FieldMap Map<String, String> param);

    /**
     * 获取推荐名人堂列表v4
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example//mpapi/api/mp/media/getRecommendMediaListV4#url_ignore")
    Observable<BaseListResult<FamousListData>> getRecommendMediaLisV4(@FieldMap Map<String, String> param);


    /**
     * 获取用户关注的名人堂列表
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/mpapi/api/mp/media/getMediaListByUserId#url_ignore")
    Observable<BaseListResult<FamousListData>> getFollowFamousList(@FieldMap Map<String, String> param);

    /**
     * 获取全部的名人堂列表
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example//mpapi/api/mp/media/getMediaSubscribe#url_ignore")
    Observable<BaseListResult<MediaData>> getMediaSubscribe(@FieldMap Map<String, String> param);

    /**
     * 获取全部的名人堂列表
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example//mpapi/api/mp/media/getMediaSubscribeMore#url_ignore")
    Observable<BaseListResult<FamousListData>> getMediaSubscribeMore(@FieldMap Map<String, String> param);

    /**
     * 获取名人堂详情
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/mpapi/api/mp/media/getMediaInfo#url_ignore")
    Observable<FamousDetailData> getFamousInfo(@FieldMap Map<String, String> param);


    /**
     * 获取名人堂Banner列表和下面的内容列表
     */
    @GET
    Observable<FamousBannerJsonData> getFamousBanner(@Url String param);

    /**
     * 关注名人堂
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/mpapi/api/mp/media/addSubscribe#url_ignore")
    Observable<BaseResult3> followFamous(@FieldMap Map<String, String> param);

    /**
     * 取消关注名人堂
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/mpapi/api/mp/media/delSubscribe#url_ignore")
    Observable<BaseResult3> cancelFollow(@FieldMap Map<String, String> param);

    /**
     * 名人堂频道的新闻列表
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/mpapi/api/mp/content/getMediaContentList#url_ignore")
    Observable<EconomicNewsListResult> getFamousChannelNews(@FieldMap Map<String, String> param);


    /**
     * 获取新闻详情
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/mpapi/api/mp/content/getContentDetail#url_ignore")
    Observable<EconomicNewsItemData> getContentDetail(@FieldMap Map<String, String> param);


    /**
     *banner新闻列表
     */
    @GET
    Observable<BannerNewsJsonData> getBannerNews(@Url String param);

    /**
     *新闻列表
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example//mpapi/api/mp/content/getCarouselAndContentList#url_ignore")
    Observable<EconomicNewsListResult> getCarouselAndContentList(@FieldMap Map<String, String> param);

    /**
     *获取当前栏目置顶的banner列表和新闻列表
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/mpapi/api/mp/content/getMediaInfoAndCarousel#url_ignore")
    Observable<EconomicFamousData> getFamousList(@FieldMap Map<String, String> param);

    /**
     * 获取最新的评论列表
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/contentapi/api/content/getFirstCommentList#url_ignore")
    Observable<EconomicCommentData> getFirstCommentList(@FieldMap Map<String, String> param);

    /**
     * 添加评论
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/contentapi/api/content/addComment#url_ignore")
    Observable<AddCommentData> addComment(@FieldMap Map<String, String> param);



    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/contentapi/api/content/addCommentPraise#url_ignore")
    Observable<CommentPraiseData> addCommentPraise(@FieldMap Map<String, String> param);

    /**
     *  加入或取消 收藏
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/mpapi/api/mp/content/addCollect#url_ignore")
    Observable<BaseResult3> collectNews(@FieldMap Map<String, String> param);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("https://www.newsapp.example/mpapi/api/mp/content/delCollect#url_ignore")
    Observable<BaseResult3> delCollectNews(@FieldMap Map<String, String> param);


}
