package com.dravator.live.model.api;

import io.reactivex.Observable;

import java.util.ArrayList;

import live.api.request.IndexedSize;
import live.api.request.LabelInfo;
import live.api.request.LevelInfo;
import live.api.request.TaskInfo;
import live.api.request.UserEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import entity.LiveItem;
import live.model.ReportItem;

import live.api.ApiResponse;

public interface NoahLiveService {

    @POST
    Observable<ApiResponse<ArrayList<LiveItem>>> getLiveList(@Url String url, @Body IndexedSize params);

    @POST
    Observable<ApiResponse<ArrayList<ReportItem>>> getById(@Url String url, @Body LevelInfo params);

    @POST
    Observable<ApiResponse> addComment(@Url String url, @Body TaskInfo params);

    @POST
    Observable<ApiResponse<LiveItem>> getLiveDetail(@Url String url, @Body UserEntity params);

    @POST
    Observable<ApiResponse> addLike(@Url String url, @Body LabelInfo params);
}
