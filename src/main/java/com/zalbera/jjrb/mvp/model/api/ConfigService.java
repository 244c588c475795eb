package com.zalbera.jjrb.mvp.model.api;

import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.CheckUpdateData;
import com.zalbera.jjrb.mvp.model.entity.config.StartADData;
import com.zalbera.jjrb.mvp.model.entity.config.param.CheckUpdateParam;
import com.zalbera.jjrb.mvp.model.entity.config.param.StartADParam;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @packageName com.zalbera.jjrb.mvp.model.api
 */
public interface ConfigService {
    /**
     * 版本更新
     * @param param
     * @return
     */
    @POST("config/checkversion")
    Observable<BaseResult<CheckUpdateData>> checkversion(@Body CheckUpdateParam param);

    /**
     * 获取启动广告信息
     * @param param
     * @return
     */
    @POST("config/startad")
    Observable<BaseResult<ArrayList<StartADData>>> getStartAD(@Body StartADParam param);

}
