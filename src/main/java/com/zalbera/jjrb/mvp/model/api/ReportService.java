/*
 * Retrofit endpoints for reporter submissions. A multipart upload sends named text parts from the
 * map plus a list of file parts and returns a list result of FileUploadData. A form-encoded post
 * sends string fields and returns BaseResult3.
 */
package com.zalbera.jjrb.mvp.model.api;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.model.entity.user.FileUploadData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Both paths are absolute URLs, so Retrofit uses them as given rather than resolving them against
 * the base URL of its Retrofit instance.
 */
public interface ReportService {

    /**
     * 上传文件
     *
     * @return baseResult  api返回基类
     */
    @Multipart
    @POST("https://www.media.example/sceneapi/api/scene/live/batchUpload#url_ignore")
    Observable<BaseListResult<FileUploadData>> uploadFiles(@PartMap Map<String, RequestBody> file,
                                                           @Part List<MultipartBody.Part> files);

    /**
     * 添加记者爆料
     *
     * @return baseResult  api返回基类
     */
    @FormUrlEncoded
    @POST("https://www.media.example/sceneapi/api/scene/live/addReport#url_ignore")
    Observable<BaseResult3> addReport(@FieldMap Map<String, String> fieldMap);

}
