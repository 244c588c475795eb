/*
 * Retrofit endpoints for daily sign-in and for the sign-in and integral detail queries, each a
 * POST whose reply arrives wrapped in JBaseResult.
 */
package com.zalbera.jjrb.mvp.model.api;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.IntegralDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.SignInData;
import com.zalbera.jjrb.mvp.model.entity.user.SignInDetailData;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * No method here takes an argument, so each POST goes out without a request body to a path
 * relative to the base URL.
 */
public interface SignInService {
    /**
     * 每日签到
     */
    @POST("sign-in")
    Observable<JBaseResult<SignInData>> signIn();

    /**
     * 签到详情
     */
    @POST("sign-in/detail")
    Observable<JBaseResult<SignInDetailData>> getSignInDetail();

    /**
     * 积分详情
     */
    @POST("integral/detail")
    Observable<JBaseResult<IntegralDetailData>> getIntegralDetail();
}
