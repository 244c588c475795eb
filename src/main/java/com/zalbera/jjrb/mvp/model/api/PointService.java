/*
 * Retrofit endpoint that posts PointsBuryParams to the user-integral path and emits the server's
 * JBaseResult wrapping a PointsBuryEntity.
 */
package com.zalbera.jjrb.mvp.model.api;

import com.zalbera.jjrb.app.util.PointsBuryEntity;
import com.zalbera.jjrb.app.util.PointsBuryParams;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PointService {
    /**
     * 增加用户积分
     */
    @POST("integral/addUserIntegral")
    Observable<JBaseResult<PointsBuryEntity>> pointsBury(@Body PointsBuryParams pointsBuryParams);
}
