/*
 * Declares the Retrofit endpoint that posts a GetReadDateListParam body and emits, as an RxJava
 * Observable, a BaseResult wrapping the list of read-list items.
 */
package com.zalbera.jjrb.mvp.model.api;

import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.zalbera.jjrb.mvp.model.entity.briveza.param.GetReadDateListParam;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BriveZaService {


    /**
     * 获取电子报列表
     */
    @POST("BriveZa/getReadList")
    Observable<BaseResult<ArrayList<ReadDataListItemData>>> getReadList(@Body GetReadDateListParam param);

}
