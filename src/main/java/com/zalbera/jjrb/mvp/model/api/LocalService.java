/*
 * Retrofit endpoints for local news. One posts a LocalNewsListParam and emits a paged list of
 * NoahNewsEntity; the other emits the area list inside a JBaseResult.
 */
package com.zalbera.jjrb.mvp.model.api;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.base.JPage;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.local.LocationEntity;
import com.zalbera.jjrb.mvp.model.entity.local.param.LocalNewsListParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocalService {

    @POST("news/localNewsList")
    Observable<JBaseResult<JPage<NoahNewsEntity>>> getLocalNewsList(@Body LocalNewsListParam localNewsListParam);

    /**
     * Takes no argument, so the POST is sent with no request body and the reply depends only on
     * the path.
     */
    @POST("news/getAreaList")
    Observable<JBaseResult<LocationEntity>> getAreaList();
}
