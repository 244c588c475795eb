/*
 * Uploads one local file or content URI to an OSS bucket with the Alibaba OSS Android SDK,
 * reporting state and progress through optional listeners. The constructor merges the given config
 * with the global one. upload then builds a client for the endpoint chosen for this file, asks the
 * config's creators for the bucket name and object key, and submits an asynchronous put request.
 * The completion callbacks build an OssResult from the upload info, the merged config and the
 * endpoint held in thisTimeEndPoint. On success they also derive the object's URL with
 * getResultUrl.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dravator.xinhuasdk.ossUpload.upload.UploadProgressListener;
import com.dravator.xinhuasdk.ossUpload.upload.UploadStateListener;
import com.dravator.xinhuasdk.ossUpload.upload.Uploader;

import java.io.File;

public class OssSimpleUploader implements com.dravator.xinhuasdk.ossUpload.upload.Uploader<OssUploadInfo> {

    protected Context mContext;
    /**
     * Client built by initOssClient. It stays null until a context and a config with some
     * credential source are present, and upload does nothing while it is null.
     */
    protected OSS oss;

    /**
     * Both listeners are optional and every use checks for null. They are read when each callback
     * fires, so setting one after upload still affects the later callbacks of that upload.
     */
    private UploadStateListener uploadStateListener;
    private UploadProgressListener uploadProgressListener;
    //单次上传任务
    protected OSSAsyncTask mOssSimpleTask;

    //本次上传使用的Config
    protected OssConfig thisTimeOssConfig;
    //本次上传解析出的endpoint，不写回config
    protected String thisTimeEndPoint;
    //全局配置
    protected OssConfig mOverallOssConfig;


    /**
     * A null config makes handleOssConfig fall back to the global config alone.
     */
    public OssSimpleUploader(Context context){
        this(context, (OssConfig) null);
    }

    public OssSimpleUploader(Context context, OssConfig ossConfig){
        mContext = context;
        handleOssConfig(ossConfig);
    }

    /**
     * Fills each empty string and each null creator or provider in the given config from the
     * global config, writing the values into that same config object. With no config passed, the
     * global object itself is used. With both null, thisTimeOssConfig stays null and initOssClient
     * never builds a client.
     */
    protected void handleOssConfig(OssConfig ossConfig) {
        thisTimeOssConfig = ossConfig;
        mOverallOssConfig = OssConfigGlobalSetting.getGlobalOssConfig();
        if (thisTimeOssConfig == null) {
            thisTimeOssConfig = mOverallOssConfig;
        }
        if (thisTimeOssConfig != null) {
            if (mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssAccessId())) {
                thisTimeOssConfig.setOssAccessId(mOverallOssConfig.getOssAccessId());
            }
            if (mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssAccessKey())) {
                thisTimeOssConfig.setOssAccessKey(mOverallOssConfig.getOssAccessKey());
            }
            if (mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssEndEndPoint())) {
                thisTimeOssConfig.setOssEndEndPoint(mOverallOssConfig.getOssEndEndPoint());
            }
            if (mOverallOssConfig != null && thisTimeOssConfig.getOssEndPointValueCreator() == null) {
                thisTimeOssConfig.setOssEndPointValueCreator(mOverallOssConfig.getOssEndPointValueCreator());
            }
            if (mOverallOssConfig != null && thisTimeOssConfig.getOssBucketNameValueCreator() == null) {
                thisTimeOssConfig.setOssBucketNameValueCreator(mOverallOssConfig.getOssBucketNameValueCreator());
            }
            if (mOverallOssConfig != null && thisTimeOssConfig.getOssObjectKeyValueCreator() == null) {
                thisTimeOssConfig.setOssObjectKeyValueCreator(mOverallOssConfig.getOssObjectKeyValueCreator());
            }
            if (mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssSTSAccessUrl())) {
                thisTimeOssConfig.setOssSTSAccessUrl(mOverallOssConfig.getOssSTSAccessUrl());
            }
            if (mOverallOssConfig != null && thisTimeOssConfig.getOssSTSAuthDecoder() == null) {
                thisTimeOssConfig.setOssSTSAuthDecoder(mOverallOssConfig.getOssSTSAuthDecoder());
            }
            if (mOverallOssConfig != null && thisTimeOssConfig.getOssSTSAuthRequest() == null) {
                thisTimeOssConfig.setOssSTSAuthRequest(mOverallOssConfig.getOssSTSAuthRequest());
            }
            if (mOverallOssConfig != null && thisTimeOssConfig.getOssAuthCredentialsProvider() == null) {
                thisTimeOssConfig.setOssAuthCredentialsProvider(mOverallOssConfig.getOssAuthCredentialsProvider());
            }
        }
    }


    //初始化OSS客户端
    protected void initOssClient(OssUploadInfo uploadInfo) {
        // A client is built only when there is a context and one of three credential sources: a
        // credentials provider, an STS URL, or both access id and access key.
        if (mContext != null && thisTimeOssConfig != null
                && (thisTimeOssConfig.getOssAuthCredentialsProvider() != null
                || !TextUtils.isEmpty(thisTimeOssConfig.getOssSTSAccessUrl())
                || (!TextUtils.isEmpty(thisTimeOssConfig.getOssAccessId()) && !TextUtils.isEmpty(thisTimeOssConfig.getOssAccessKey())))) {
            String ossEndPoint = null;
            // The endpoint creator receives the local path. A missing creator, an empty path or an
            // empty creator result all fall back to the config's fixed endpoint.
            if (uploadInfo != null && !TextUtils.isEmpty(uploadInfo.getLocalPath()) && thisTimeOssConfig.getOssEndPointValueCreator() != null) {
                ossEndPoint = thisTimeOssConfig.getOssEndPointValueCreator().valueCreate(uploadInfo.getLocalPath());
                if (TextUtils.isEmpty(ossEndPoint)) {
                    ossEndPoint = thisTimeOssConfig.getOssEndEndPoint();
                }
            } else {
                ossEndPoint = thisTimeOssConfig.getOssEndEndPoint();
            }
            // The chosen endpoint is kept for this upload, so onSuccess and onFailure read this
            // same value later; the config keeps its own endpoint for later uploads.
            thisTimeEndPoint = ossEndPoint;
            // Every credential source in the config is passed to the provider, even the empty
            // ones, and the endpoint is the one chosen for this upload.
            oss = OssClientProvider.newOssProvider(mContext)
                    .ossAccessId(thisTimeOssConfig.getOssAccessId())
                    .ossAccessKey(thisTimeOssConfig.getOssAccessKey())
                    .ossEndPoint(thisTimeEndPoint)
                    .ossSTSAccessUrl(thisTimeOssConfig.getOssSTSAccessUrl())
                    .ossSTSAuthDecoder(thisTimeOssConfig.getOssSTSAuthDecoder())
                    .ossSTSAuthRequest(thisTimeOssConfig.getOssSTSAuthRequest())
                    .setOssAuthCredentialsProvider(thisTimeOssConfig.getOssAuthCredentialsProvider()).provide();
        }
    }


    public String getResultUrl(String endPoint, String bucketName, String objectKey) {
        String completeUrl = endPoint + File.separator + objectKey;
        if (TextUtils.isEmpty(completeUrl)) {
            return "";
        } else {
            if (completeUrl.startsWith("http://")) {
                StringBuilder builder = new StringBuilder(completeUrl);
                builder.insert("http://".length(), bucketName + ".");
                return builder.toString();
            } else if (completeUrl.startsWith("https://")) {
                StringBuilder builder = new StringBuilder(completeUrl);
                builder.insert("https://".length(), bucketName + ".");
                return builder.toString();
            }
        }

        // An endpoint with no http or https scheme gets the bucket prefixed at the very start, so
        // "host/k" becomes "b.host/k".
        StringBuilder builder = new StringBuilder(completeUrl);
        builder.insert(0, bucketName + ".");
        return builder.toString();
    }


    @Override
    public void upload(final OssUploadInfo uploadInfo) {
        // Runs on every call, so each upload can pick its own endpoint from its own path.
        initOssClient(uploadInfo);

        // These early returns, like the ones below, fire no listener callback, so the caller gets
        // no signal that nothing was sent.
        if (oss == null || uploadInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(uploadInfo.getUploadLocalUrl())) {
            return;
        }


        String bucketNameTemp = null;
        String objectKeyTemp = null;

        if (thisTimeOssConfig != null) {
            if (thisTimeOssConfig.getOssBucketNameValueCreator() != null) {
                // The bucket and key creators receive getUploadLocalUrl, while the endpoint
                // creator was given getLocalPath.
                bucketNameTemp = thisTimeOssConfig.getOssBucketNameValueCreator().valueCreate(uploadInfo.getUploadLocalUrl());
            }
        }
        if (thisTimeOssConfig != null) {
            if (thisTimeOssConfig.getOssObjectKeyValueCreator() != null) {
                objectKeyTemp = thisTimeOssConfig.getOssObjectKeyValueCreator().valueCreate(uploadInfo.getUploadLocalUrl());
            }
        }

        // A missing creator or a null result stops the upload. YunCaiOssObjectKeyValueCreator, for
        // instance, returns null for a file without an extension.
        if (bucketNameTemp == null || objectKeyTemp == null) {
            return;
        }
        PutObjectRequest putsimple = null;
        // Content URIs go to the SDK as a Uri, and every other string as a file path.
        if (OssFileUtil.isContent(uploadInfo.getUploadLocalUrl())) {
            //封装成uri对象
            Uri uri = OssFileUtil.string2Uri(uploadInfo.getUploadLocalUrl());
            putsimple = new PutObjectRequest(bucketNameTemp, objectKeyTemp, uri);
        } else {
            putsimple = new PutObjectRequest(bucketNameTemp, objectKeyTemp, uploadInfo.getUploadLocalUrl());
        }

        // onUploadPrepare fires before the request is submitted and onUploadIng right after
        // asyncPutObject returns. The result arrives later, in one of the completion callbacks.
        if(uploadStateListener != null){
            uploadStateListener.onUploadPrepare();
        }
        putsimple.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Per-request memory of the last reported percentage, starting at 0, so 0% itself is
            // never reported.
            private int lastProgress = 0;
            @Override
            public void onProgress(PutObjectRequest uploadRequest, long currentSize, long totalSize) {
                if(uploadProgressListener != null){
                    // The percentage is truncated toward zero. For example, 1023 of 2048 bytes
                    // gives 49.95, which is reported as 49.
                    int progress = (int) ((float) currentSize / (float) totalSize * 100.0);
                    //只在进度增加时回调
                    if(progress != lastProgress && progress > lastProgress){
                        uploadProgressListener.onUploadProgressChange(progress);
                        lastProgress = progress;
                    }
                }
            }
        });

        // The task handle is kept in mOssSimpleTask. The callbacks capture uploadInfo and read
        // thisTimeEndPoint when they run.
        mOssSimpleTask = oss.asyncPutObject(putsimple, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest uploadRequest, ClientException e, ServiceException e1) {
                // The failure result carries whatever net URL uploadInfo already holds, since this
                // path never sets one. Bucket and key come from the request, not from the
                // creators.
                if(uploadStateListener != null && uploadRequest != null){
                    OssResult ossResult = new OssResult();
                    ossResult.setTaskId(uploadInfo.getTaskId());
                    ossResult.setCompleteResultUrl(uploadInfo.getNetUrl());
                    ossResult.setLocalUrl(uploadInfo.getLocalPath());
                    ossResult.setOssAccessId(thisTimeOssConfig.getOssAccessId());
                    ossResult.setOssAccessKey(thisTimeOssConfig.getOssAccessKey());
                    ossResult.setOssEndPoint(thisTimeEndPoint);
                    ossResult.setOssBucketName(uploadRequest.getBucketName());
                    ossResult.setOssObjectKey(uploadRequest.getObjectKey());
                    uploadStateListener.onUploadError(ossResult);
                }
            }

            @Override
            public void onSuccess(PutObjectRequest uploadRequest, PutObjectResult uploadResult) {
                // Derives the URL from the endpoint chosen for this upload and the request's
                // bucket and key, and stores it in uploadInfo before copying it into the result.
                // Otherwise the fields match onFailure.
                if(uploadStateListener != null && uploadRequest != null){
                    String ossEndPoint = thisTimeEndPoint;
                    String ossBucketName = uploadRequest.getBucketName();
                    String ossObjectKey = uploadRequest.getObjectKey();
                    String completeUrl = getResultUrl(ossEndPoint, ossBucketName, ossObjectKey);
                    uploadInfo.setNetUrl(completeUrl);
                    OssResult ossResult = new OssResult();
                    ossResult.setTaskId(uploadInfo.getTaskId());
                    ossResult.setCompleteResultUrl(uploadInfo.getNetUrl());
                    ossResult.setLocalUrl(uploadInfo.getLocalPath());
                    ossResult.setOssAccessId(thisTimeOssConfig.getOssAccessId());
                    ossResult.setOssAccessKey(thisTimeOssConfig.getOssAccessKey());
                    ossResult.setOssEndPoint(thisTimeEndPoint);
                    ossResult.setOssBucketName(uploadRequest.getBucketName());
                    ossResult.setOssObjectKey(uploadRequest.getObjectKey());
                    uploadStateListener.onUploadSuccess(ossResult);
                }
            }
        });

        if(uploadStateListener != null){
            uploadStateListener.onUploadIng();
        }
    }

    @Override
    public void setUploadProgressListener(UploadProgressListener listener) {
        uploadProgressListener = listener;
    }

    @Override
    public void setUploadStateListener(UploadStateListener listener) {
        uploadStateListener = listener;
    }
    @Override
    public void pause() {

    }
}
