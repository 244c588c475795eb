/*
 * Uploads one local file or content URI to OSS as a multipart upload, and reports preparation,
 * progress, success and failure to listeners set beforehand. The constructor merges a per-upload
 * config with the global one by filling its blank fields. upload() then builds a client from the
 * merged config, resolves the bucket and object key, and starts an asynchronous task. The endpoint
 * chosen while building the client is kept in a field, so the results built later in the callbacks
 * report and use that same value. Listeners must be set before upload() is called to receive its
 * events.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.dravator.xinhuasdk.ossUpload.upload.UploadProgressListener;
import com.dravator.xinhuasdk.ossUpload.upload.UploadStateListener;
import com.dravator.xinhuasdk.ossUpload.upload.Uploader;

import java.io.File;

public class OssMultipartUploader implements Uploader<OssUploadInfo> {

    /**
     * Global config fetched once, in the constructor, and used only as a source of defaults.
     */
    protected OssConfig mOverallOssConfig;

    /**
     * Config actually used by this uploader: the one passed in, or the global one when none was
     * given, with its empty fields filled from the global config.
     */
    protected OssConfig thisTimeOssConfig;

    /**
     * Endpoint resolved for the current upload. It is not written back into the config.
     */
    protected String thisTimeEndPoint;

    /**
     * Context handed to the client provider; with a null context no client is built.
     */
    protected Context mContext;

    private UploadProgressListener uploadProgressListener;

    private UploadStateListener uploadStateListener;

    /**
     * Client built by initOssClient. It stays null, or keeps its earlier value, when no usable
     * credentials are configured, and upload() then does nothing.
     */
    protected OSS oss;

    /**
     * Handle of the most recent asynchronous multipart task started by upload().
     */
    protected OSSAsyncTask mOssSimpleTask;

    /**
     * Passes no per-upload config, so every setting comes from the global config.
     */
    public OssMultipartUploader(Context context) {
        this(context, null);
    }

    @Override
    public void setUploadProgressListener(UploadProgressListener uploadProgressListener) {
        this.uploadProgressListener = uploadProgressListener;
    }

    @Override
    public void setUploadStateListener(UploadStateListener uploadStateListener) {
        this.uploadStateListener = uploadStateListener;
    }

    public OssMultipartUploader(Context context, OssConfig ossConfig) {
        mContext = context;
        handleOssConfig(ossConfig);
    }

    /**
     * Fills each null or empty field of the chosen config from the global config, one field at a
     * time, so a caller can override only what it needs. The setters write into the object passed
     * in, so the caller's config is changed too. When no config is passed, the global object
     * itself is used. Example: a config holding only a bucket-name creator gets its access id,
     * key, endpoint, STS settings and credentials provider from the global config.
     */
    protected void handleOssConfig(OssConfig ossConfig)
    {
        thisTimeOssConfig = ossConfig;
        mOverallOssConfig = OssConfigGlobalSetting.getGlobalOssConfig();
        if(thisTimeOssConfig == null)
            thisTimeOssConfig = mOverallOssConfig;
        // With neither a passed nor a global config, thisTimeOssConfig stays null and
        // initOssClient builds no client.
        if(thisTimeOssConfig != null)
        {
            if(mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssAccessId()))
                thisTimeOssConfig.setOssAccessId(mOverallOssConfig.getOssAccessId());
            if(mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssAccessKey()))
                thisTimeOssConfig.setOssAccessKey(mOverallOssConfig.getOssAccessKey());
            if(mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssEndEndPoint()))
                thisTimeOssConfig.setOssEndEndPoint(mOverallOssConfig.getOssEndEndPoint());
            if(mOverallOssConfig != null && thisTimeOssConfig.getOssEndPointValueCreator() == null)
                thisTimeOssConfig.setOssEndPointValueCreator(mOverallOssConfig.getOssEndPointValueCreator());

            if(mOverallOssConfig != null && thisTimeOssConfig.getOssBucketNameValueCreator() == null)
                thisTimeOssConfig.setOssBucketNameValueCreator(mOverallOssConfig.getOssBucketNameValueCreator());
            if(mOverallOssConfig != null && thisTimeOssConfig.getOssObjectKeyValueCreator() == null)
                thisTimeOssConfig.setOssObjectKeyValueCreator(mOverallOssConfig.getOssObjectKeyValueCreator());

            if(mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssSTSAccessUrl()))
                thisTimeOssConfig.setOssSTSAccessUrl(mOverallOssConfig.getOssSTSAccessUrl());
            if(mOverallOssConfig != null && thisTimeOssConfig.getOssSTSAuthDecoder() == null)
                thisTimeOssConfig.setOssSTSAuthDecoder(mOverallOssConfig.getOssSTSAuthDecoder());
            if(mOverallOssConfig != null && thisTimeOssConfig.getOssSTSAuthRequest() == null)
                thisTimeOssConfig.setOssSTSAuthRequest(mOverallOssConfig.getOssSTSAuthRequest());

            if(mOverallOssConfig != null && thisTimeOssConfig.getOssAuthCredentialsProvider() == null)
                thisTimeOssConfig.setOssAuthCredentialsProvider(mOverallOssConfig.getOssAuthCredentialsProvider());
        }
    }

    /**
     * Builds the OSS client only if a context and a config exist and at least one credential
     * source is set: a credentials provider, an STS access URL, or both access id and key.
     * Otherwise oss is left as it was.
     */
    protected void initOssClient(OssUploadInfo uploadInfo)
    {
        if(mContext != null && thisTimeOssConfig != null)
        {
            if(thisTimeOssConfig.getOssAuthCredentialsProvider() != null ||
                    !TextUtils.isEmpty(thisTimeOssConfig.getOssSTSAccessUrl()) ||
                    (!TextUtils.isEmpty(thisTimeOssConfig.getOssAccessId()) && !TextUtils.isEmpty(thisTimeOssConfig.getOssAccessKey()) ))
            {
                String endPoint = null;
                // The endpoint creator is keyed on the info's local path. It is consulted only
                // when that path is non-empty, and an empty result falls back to the config's
                // fixed endpoint.
                if(uploadInfo != null && !TextUtils.isEmpty(uploadInfo.getLocalPath()))
                {
                    if(thisTimeOssConfig.getOssEndPointValueCreator() != null)
                        endPoint = thisTimeOssConfig.getOssEndPointValueCreator().valueCreate(uploadInfo.getLocalPath());
                    if(TextUtils.isEmpty(endPoint))
                        endPoint = thisTimeOssConfig.getOssEndEndPoint();
                }
                else
                    endPoint = thisTimeOssConfig.getOssEndEndPoint();
                // The resolved endpoint is kept so onSuccess builds its URL from the same value;
                // the config's own endpoint stays the fallback for later calls.
                thisTimeEndPoint = endPoint;
                oss = OssClientProvider.newOssProvider(mContext)
                        .ossAccessId(thisTimeOssConfig.getOssAccessId())
                        .ossAccessKey(thisTimeOssConfig.getOssAccessKey())
                        .ossEndPoint(thisTimeEndPoint)
                        .ossSTSAccessUrl(thisTimeOssConfig.getOssSTSAccessUrl())
                        .ossSTSAuthDecoder(thisTimeOssConfig.getOssSTSAuthDecoder())
                        .ossSTSAuthRequest(thisTimeOssConfig.getOssSTSAuthRequest())
                        .setOssAuthCredentialsProvider(thisTimeOssConfig.getOssAuthCredentialsProvider())
                        .provide();
            }
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void upload(OssUploadInfo uploadInfo) {
        // The client is rebuilt on every call, so the endpoint can follow the file being uploaded.
        initOssClient(uploadInfo);
        // If the client could not be built or the upload URL is empty, nothing happens and no
        // listener is called.
        if(oss != null && uploadInfo != null && !TextUtils.isEmpty(uploadInfo.getUploadLocalUrl()))
        {
            String bucketName = null, objectKey = null;
            // Bucket and object key both come from creators applied to the upload URL, not to the
            // local path used for the endpoint. If either creator is missing or returns null, the
            // upload is skipped without any callback.
            if(thisTimeOssConfig != null && thisTimeOssConfig.getOssBucketNameValueCreator() != null)
                bucketName = thisTimeOssConfig.getOssBucketNameValueCreator().valueCreate(uploadInfo.getUploadLocalUrl());
            if(thisTimeOssConfig != null && thisTimeOssConfig.getOssObjectKeyValueCreator() != null)
                objectKey = thisTimeOssConfig.getOssObjectKeyValueCreator().valueCreate(uploadInfo.getUploadLocalUrl());
            if(bucketName != null && objectKey != null) {
                String localUrl = uploadInfo.getUploadLocalUrl();
                MultipartUploadRequest uploadRequest = null;
                // Content URIs are passed to the request as a Uri; anything else is treated as a
                // file path.
                if(OssFileUtil.isContent(localUrl))
                    uploadRequest = new MultipartUploadRequest<>(bucketName, objectKey, OssFileUtil.string2Uri(localUrl));
                else
                    uploadRequest = new MultipartUploadRequest<>(bucketName, objectKey, localUrl);
                // onUploadPrepare fires before the task is started, and onUploadIng fires right
                // after asyncMultipartUpload returns.
                if(uploadStateListener != null)
                    uploadStateListener.onUploadPrepare();
                uploadRequest.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
                    // High-water mark for this request, so the listener only sees percentages that
                    // rise.
                    private int lastProgress = 0;
                    @Override
                    public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                        if(uploadProgressListener != null)
                        {
                            // Integer percentage, truncated toward zero: 512 of 2048 gives 25, and
                            // 2047 of 2048 gives 99.
                            int value = (int)((((float)currentSize) / totalSize) * 100.0);
                            // Repeated or lower values are dropped, so each reported percentage is
                            // strictly greater than the one before.
                            if(value != lastProgress && value > lastProgress)
                            {
                                uploadProgressListener.onUploadProgressChange(value);
                                lastProgress = value;
                            }
                        }
                    }
                });
                // Both outcomes reach the listener only when a state listener is set and the SDK
                // passes back a non-null request.
                mOssSimpleTask = oss.asyncMultipartUpload(uploadRequest, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
                    @Override
                    public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        if(uploadStateListener != null)
                        {
                            if(request != null)
                            {
                                OssResult ossResult = new OssResult();
                                ossResult.setTaskId(uploadInfo.getTaskId());
                                // On failure the result carries whatever net URL the info already
                                // held; this class writes that URL only in onSuccess.
                                ossResult.setCompleteResultUrl(uploadInfo.getNetUrl());
                                ossResult.setLocalUrl(uploadInfo.getLocalPath());
                                // The access id and key are copied into the result along with the
                                // endpoint that was used.
                                ossResult.setOssAccessId(thisTimeOssConfig.getOssAccessId());
                                ossResult.setOssAccessKey(thisTimeOssConfig.getOssAccessKey());
                                ossResult.setOssEndPoint(thisTimeEndPoint);
                                ossResult.setOssBucketName(request.getBucketName());
                                ossResult.setOssObjectKey(request.getObjectKey());

                                uploadStateListener.onUploadError(ossResult);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult putResult) {
                        if(uploadStateListener != null)
                        {
                            if(request != null)
                            {
                                // Endpoint, bucket and key joined by File.separator, which is '/'
                                // on Android; e.g. endpoint E, bucket media and key img/a.jpg give
                                // E/media/img/a.jpg.
                                String netUrl = thisTimeEndPoint + File.separator + request.getBucketName() + File.separator + request.getObjectKey();
                                // The URL is stored back on the upload info before the result is
                                // built, so the caller's info object carries it as well.
                                uploadInfo.setNetUrl(netUrl);
                                OssResult ossResult = new OssResult();
                                ossResult.setTaskId(uploadInfo.getTaskId());
                                ossResult.setCompleteResultUrl(uploadInfo.getNetUrl());
                                ossResult.setLocalUrl(uploadInfo.getLocalPath());
                                ossResult.setOssAccessId(thisTimeOssConfig.getOssAccessId());
                                ossResult.setOssAccessKey(thisTimeOssConfig.getOssAccessKey());
                                ossResult.setOssEndPoint(thisTimeEndPoint);
                                ossResult.setOssBucketName(request.getBucketName());
                                ossResult.setOssObjectKey(request.getObjectKey());

                                uploadStateListener.onUploadSuccess(ossResult);
                            }
                        }
                    }
                });
                if(uploadStateListener != null)
                    uploadStateListener.onUploadIng();
            }
        }
    }
}
