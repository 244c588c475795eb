/*
 * Retrofit interface for the core news endpoints, where each method maps to one HTTP request. Most
 * methods POST a parameter object as the request body to a path relative to the base URL. They
 * return an RxJava Observable of a BaseResult wrapping the response data, except orderColumns,
 * which yields a plain JBaseResult. The two GET methods take a full URL at call time and return
 * the body as a String. No request is sent until the returned Observable is subscribed, and each
 * subscription sends the request again.
 */
package com.zalbera.jjrb.mvp.model.api;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.DiscoveryData;
import com.zalbera.jjrb.mvp.model.entity.core.NavListData;
import com.zalbera.jjrb.mvp.model.entity.core.NewsContentData;
import com.zalbera.jjrb.mvp.model.entity.core.NewsData;
import com.zalbera.jjrb.mvp.model.entity.core.NewsListData;
import com.zalbera.jjrb.mvp.model.entity.core.PictureDetailData;
import com.zalbera.jjrb.mvp.model.entity.core.ThemesDetailData;
import com.zalbera.jjrb.mvp.model.entity.core.param.NavParam;
import com.zalbera.jjrb.mvp.model.entity.core.param.NewsContentParam;
import com.zalbera.jjrb.mvp.model.entity.core.param.NewsListParam;
import com.zalbera.jjrb.mvp.model.entity.core.param.OrderColumnsParam;
import com.zalbera.jjrb.mvp.model.entity.core.param.PictureDetailParam;
import com.zalbera.jjrb.mvp.model.entity.core.param.ThemesDetailParam;
import com.zalbera.jjrb.mvp.model.entity.core.param.ThemesSonDetailParam;
import com.zalbera.jjrb.mvp.model.entity.core.param.VideoListParam;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * @packageName com.zalbera.jjrb.mvp.model.api
 */
public interface CoreService {
    /**
     * 获取頻道菜单数据
     * @return
     */
    @POST("core/getDiscovery")
    Observable<BaseResult<ArrayList<DiscoveryData>>> getDiscovery();


    /**
     * 新闻列表
     */

    @POST("core/nav")
    Observable<BaseResult<NavListData>> getNav(@Body NavParam param);

    /**
     * 获取新闻列表
     * @param param
     * @return
     */
    @POST("core/indexlist")
    Observable<BaseResult<NewsListData>> getIndexList(@Body NewsListParam param);


    /**
     * 获取图集详情列表
     * @param param
     * @return
     */
    @POST("core/pictureDetail")
    Observable<BaseResult<PictureDetailData>> getPictureDetail(@Body PictureDetailParam param);

    /**
     * 获取新闻详情
     * @param param
     * @return
     */
    @POST("core/getnewscontent")
    Observable<BaseResult<NewsContentData>> getNewsContent(@Body NewsContentParam param);

    /**
     * 获取专题导航
     * @param param
     * @return
     */
    @POST("core/themes")
    Observable<BaseResult<ThemesDetailData>> getThemesDetail(@Body ThemesDetailParam param);

    /**
     * 获取专题详情
     * @param param
     * @return
     */
    @POST("core/themeNewsList")
    Observable<BaseResult<List<NewsData>>> getThemesSonDetail(@Body ThemesSonDetailParam param);


    /**
     * 短视频列表
     * @param param
     * @return
     */
    @POST("core/getvideolist")
    Observable<BaseResult<List<NewsData>>> getVideoList(@Body VideoListParam param);


    /**
     * 栏目排序
     * @param param
     * @return
     */
    @POST("core/ordercolumns")
    Observable<JBaseResult> orderColumns (@Body OrderColumnsParam param);

    @GET
    Observable<String> getNewsDetailJsOne(@Url String url, @Query("docid") long od);

    /**
     * The same dynamic-URL GET with no query parameter, so the caller must pass the complete
     * address, including any query string.
     */
    @GET
    Observable<String> getNewsDetailJsTwo(@Url String url);
}
