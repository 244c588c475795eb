/*
 * Declares the Retrofit calls behind the live screens. Every call is a POST of a body object to a
 * full URL given at call time through @Url, rather than to a path fixed in an annotation. Each
 * returns an RxJava Observable of NoahLiveBaseResponse, which the presenters check for success
 * before reading its data or error message.
 */
package com.dravator.live.model.api;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.dravator.live.entity.NoahLiveEntity;
import com.dravator.live.entity.NoahLiveReportEntity;
import com.dravator.live.entity.base.NoahLiveBaseResponse;
import com.dravator.live.entity.param.NoahLiveDetailParam;
import com.dravator.live.entity.param.NoahLiveListParam;
import com.dravator.live.entity.param.NoahLiveReportCommentParam;
import com.dravator.live.entity.param.NoahLiveReportLikeParam;
import com.dravator.live.entity.param.NoahLiveReportListParam;

public interface NoahLiveService {

    @POST
    Observable<NoahLiveBaseResponse<ArrayList<NoahLiveEntity>>> getLiveList(@Url String url, @Body NoahLiveListParam params);

    @POST
    Observable<NoahLiveBaseResponse<ArrayList<NoahLiveReportEntity>>> getById(@Url String url, @Body NoahLiveReportListParam params);

    /**
     * Uses the raw response type because callers only check the success flag and error message; no
     * data is read from it.
     */
    @POST
    Observable<NoahLiveBaseResponse> addComment(@Url String url, @Body NoahLiveReportCommentParam params);

    @POST
    Observable<NoahLiveBaseResponse<NoahLiveEntity>> getLiveDetail(@Url String url, @Body NoahLiveDetailParam params);

    @POST
    Observable<NoahLiveBaseResponse> addLike(@Url String url, @Body NoahLiveReportLikeParam params);
}
