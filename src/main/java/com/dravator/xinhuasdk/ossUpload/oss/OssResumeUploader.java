/*
 * Uploads one local file or content URI to Alibaba Cloud OSS as a resumable upload, and reports
 * progress and outcome through the two listeners. The constructor merges the per-request config
 * with the global one once. upload() then builds a client through initOssClient, derives the
 * bucket and object key from the upload path, and resolves a directory for resume records. It then
 * starts an async task, which it keeps in mResumableTask so pause() can cancel it. Since
 * cancelling keeps the uploaded parts and the record directory persists, a later upload() of the
 * same file can continue where it stopped.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.dravator.xinhuasdk.ossUpload.upload.UploadProgressListener;
import com.dravator.xinhuasdk.ossUpload.upload.UploadStateListener;
import com.dravator.xinhuasdk.ossUpload.upload.Uploader;
import com.dravator.xinhuasdk.utils.FileUtils2;

import java.io.File;

/**
 * 断点续传oss
 */
public class OssResumeUploader implements Uploader<OssUploadInfo> {
    protected Context mContext;
    /**
     * Holds only the most recently started task; each upload() overwrites it, so pause() reaches
     * only the latest upload.
     */
    protected OSSAsyncTask mResumableTask;
    /**
     * Assigned only when initOssClient's credential check passes, so a client from an earlier
     * upload() stays in place if a later check fails.
     */
    protected OSS oss;
    /**
     * Resolved on the first upload() that gets that far, then reused by every later upload on this
     * instance.
     */
    protected String recordDirectoryPath;
    protected OssConfig mOverallOssConfig;//全局的一些oss参数设置
    protected OssConfig thisTimeOssConfig;//某次请求的一些oss参数设置
    protected String thisTimeEndPoint;//本次上传解析出的endpoint，不写回config

    /**
     * oss上传记录默认文件
     */
    private static final String PATH_OSS_UPLOAD = "/oss_record/";

    private UploadProgressListener uploadProgressListener;
    private UploadStateListener uploadStateListener;


    /**
     * A null config makes handleOssConfig use the global config as it is.
     */
    public OssResumeUploader(Context context) {
        this(context, null);
    }

    /**
     * Fills each missing field of the request config from the global one. It uses setters, so a
     * passed config is changed in place, and with no passed config thisTimeOssConfig is the global
     * object itself. Example: a config carrying only a bucket-name creator comes out with the
     * global id, key, endpoint, creators, STS settings and credentials provider.
     */
    protected void handleOssConfig(OssConfig config) {
        this.thisTimeOssConfig = config;
        this.mOverallOssConfig = OssConfigGlobalSetting.getGlobalOssConfig();

        if (this.thisTimeOssConfig == null) {
            this.thisTimeOssConfig = this.mOverallOssConfig;
        }
        // Neither config exists, so the client is never built and upload() returns without any
        // callback.
        if (this.thisTimeOssConfig == null) {
            return;
        }
        // String fields count as missing when null or empty; object fields count as missing only
        // when null.
        if (this.mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssAccessId())) {
            thisTimeOssConfig.setOssAccessId(this.mOverallOssConfig.getOssAccessId());
        }
        if (this.mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssAccessKey())) {
            thisTimeOssConfig.setOssAccessKey(this.mOverallOssConfig.getOssAccessKey());
        }
        if (this.mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssEndEndPoint())) {
            thisTimeOssConfig.setOssEndEndPoint(this.mOverallOssConfig.getOssEndEndPoint());
        }
        if (this.mOverallOssConfig != null && thisTimeOssConfig.getOssEndPointValueCreator() == null) {
            thisTimeOssConfig.setOssEndPointValueCreator(this.mOverallOssConfig.getOssEndPointValueCreator());
        }
        if (this.mOverallOssConfig != null && thisTimeOssConfig.getOssBucketNameValueCreator() == null) {
            thisTimeOssConfig.setOssBucketNameValueCreator(this.mOverallOssConfig.getOssBucketNameValueCreator());
        }
        if (this.mOverallOssConfig != null && thisTimeOssConfig.getOssObjectKeyValueCreator() == null) {
            thisTimeOssConfig.setOssObjectKeyValueCreator(this.mOverallOssConfig.getOssObjectKeyValueCreator());
        }
        if (this.mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssSTSAccessUrl())) {
            thisTimeOssConfig.setOssSTSAccessUrl(this.mOverallOssConfig.getOssSTSAccessUrl());
        }
        if (this.mOverallOssConfig != null && thisTimeOssConfig.getOssSTSAuthDecoder() == null) {
            thisTimeOssConfig.setOssSTSAuthDecoder(this.mOverallOssConfig.getOssSTSAuthDecoder());
        }
        if (this.mOverallOssConfig != null && thisTimeOssConfig.getOssSTSAuthRequest() == null) {
            thisTimeOssConfig.setOssSTSAuthRequest(this.mOverallOssConfig.getOssSTSAuthRequest());
        }
        if (this.mOverallOssConfig != null && thisTimeOssConfig.getOssAuthCredentialsProvider() == null) {
            thisTimeOssConfig.setOssAuthCredentialsProvider(this.mOverallOssConfig.getOssAuthCredentialsProvider());
        }
    }

    /**
     * Builds the client only when there is a context, a config and at least one credential source:
     * a credentials provider, an STS URL, or both access id and key. The endpoint comes from the
     * endpoint creator applied to getLocalPath(). If that yields null or empty, the config's fixed
     * endpoint is used.
     */
    protected void initOssClient(OssUploadInfo localPath) {
        if (mContext != null && thisTimeOssConfig != null &&
                (thisTimeOssConfig.getOssAuthCredentialsProvider() != null ||
                        (!TextUtils.isEmpty(thisTimeOssConfig.getOssSTSAccessUrl()) ||
                                (!TextUtils.isEmpty(thisTimeOssConfig.getOssAccessId()) &&
                                        !TextUtils.isEmpty(thisTimeOssConfig.getOssAccessKey()))))) {
            String endPoint = null;
            if (localPath != null && !TextUtils.isEmpty(localPath.getLocalPath()) && thisTimeOssConfig.getOssEndPointValueCreator() != null) {
                endPoint = thisTimeOssConfig.getOssEndPointValueCreator().valueCreate(localPath.getLocalPath());
            }
            if (TextUtils.isEmpty(endPoint)) {
                endPoint = thisTimeOssConfig.getOssEndEndPoint();
            }
            // The resolved endpoint is kept for this upload, so the success URL and error results
            // report it; the config keeps its own endpoint for later uploads.
            thisTimeEndPoint = endPoint;
            oss = OssClientProvider
                    .newOssProvider(mContext)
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


    @Override
    public void pause() {
        // Only a running task is cancelled; a finished or already cancelled one is left alone.
        if (mResumableTask != null && !mResumableTask.isCanceled() && !mResumableTask.isCompleted()) {
            mResumableTask.cancel();
        }
    }

    @Override
    public void setUploadProgressListener(UploadProgressListener uploadProgressListener) {
        this.uploadProgressListener = uploadProgressListener;
    }

    @Override
    public void setUploadStateListener(UploadStateListener uploadStateListener) {
        this.uploadStateListener = uploadStateListener;
    }

    /**
     * Config merging happens only here, so every upload() on this instance uses this one merged
     * config.
     */
    public OssResumeUploader(Context context, OssConfig config) {
        this.mContext = context;
        handleOssConfig(config);
    }

    /**
     * Returns silently, with no listener call, when there is no client, no info, an empty upload
     * URL, or a bucket or key that cannot be derived. Only an unavailable documents directory is
     * reported as an error before the task starts.
     */
    @Override
    public void upload(OssUploadInfo localPath) {
        initOssClient(localPath);
        if (oss == null || localPath == null || TextUtils.isEmpty(localPath.getUploadLocalUrl())) {
            return;
        }
        String bucketName = null;
        String objectKey = null;
        // Bucket and key creators get getUploadLocalUrl(), while the endpoint creator in
        // initOssClient gets getLocalPath().
        if (thisTimeOssConfig != null && thisTimeOssConfig.getOssBucketNameValueCreator() != null) {
            bucketName = thisTimeOssConfig.getOssBucketNameValueCreator().valueCreate(localPath.getUploadLocalUrl());
        }
        if (thisTimeOssConfig != null && thisTimeOssConfig.getOssObjectKeyValueCreator() != null) {
            objectKey = thisTimeOssConfig.getOssObjectKeyValueCreator().valueCreate(localPath.getUploadLocalUrl());
        }
        // Only null aborts here; an empty bucket or key is passed on to the SDK request.
        if (bucketName == null || objectKey == null) {
            return;
        }
        if (TextUtils.isEmpty(recordDirectoryPath)) {
            // From Android Q, records go in the app's own external Documents directory; earlier
            // versions use the shared public Documents directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File file = mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                // getExternalFilesDir returns null when external storage is unavailable. The error
                // result then has no bucket or object key, because no request exists yet.
                if (file == null) {
                    if (uploadStateListener != null) {
                        OssResult ossResult = new OssResult();
                        ossResult.setTaskId(localPath.getTaskId());
                        ossResult.setCompleteResultUrl(localPath.getNetUrl());
                        ossResult.setLocalUrl(localPath.getLocalPath());
                        ossResult.setOssAccessId(thisTimeOssConfig.getOssAccessId());
                        ossResult.setOssAccessKey(thisTimeOssConfig.getOssAccessKey());
                        ossResult.setOssEndPoint(thisTimeEndPoint);
                        uploadStateListener.onUploadError(ossResult);
                    }
                    return;
                }
                recordDirectoryPath = file.getPath() + PATH_OSS_UPLOAD;
            } else {
                recordDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + PATH_OSS_UPLOAD;
            }
        }
        // Makes sure the record directory exists before the SDK writes resume records into it.
        FileUtils2.createOrExistsDir(recordDirectoryPath);
        String uploadLocalUrl = localPath.getUploadLocalUrl();
        // 创建断点上传请求
        ResumableUploadRequest request;
        // Content-scheme strings are converted to a Uri; anything else is passed on as a file
        // path.
        if (OssFileUtil.isContent(uploadLocalUrl)) {
            request = new ResumableUploadRequest(bucketName, objectKey, OssFileUtil.string2Uri(uploadLocalUrl), recordDirectoryPath);
        } else {
            request = new ResumableUploadRequest(bucketName, objectKey, uploadLocalUrl, recordDirectoryPath);
        }
        request.setDeleteUploadOnCancelling(false);

        // onUploadPrepare fires before the task is created and onUploadIng after
        // asyncResumableUpload returns.
        if (uploadStateListener != null) {
            uploadStateListener.onUploadPrepare();
        }
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            // Held per callback instance, so each upload() starts its throttling from 0.
            private int lastProgress = 0;
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                if (uploadProgressListener != null) {//进度回调
                    // Float division truncated to an int percentage, e.g. 3 of 7 bytes gives 42.
                    int progress = (int) ((float) currentSize / totalSize * 100.0);
                    // Below 80 a report needs a rise of at least 10 points; from 80 on, any change
                    // is reported. Trace: 5 skipped, 12 reported, 18 skipped, 22 reported, then
                    // 81, 82 and 83 each reported.
                    if (progress != lastProgress && (progress >= lastProgress + 10 || progress >= 80)) {
                        uploadProgressListener.onUploadProgressChange(progress);
                        lastProgress = progress;
                    }
                }

            }
        });
        // The returned handle is what pause() cancels.
        mResumableTask = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // Unlike the early storage error, this result also carries the bucket and object
                // key taken from the request.
                if (uploadStateListener != null && request != null) {//断点续传报错
                    OssResult ossResult = new OssResult();
                    ossResult.setTaskId(localPath.getTaskId());
                    ossResult.setCompleteResultUrl(localPath.getNetUrl());
                    ossResult.setLocalUrl(localPath.getLocalPath());
                    ossResult.setOssAccessId(thisTimeOssConfig.getOssAccessId());
                    ossResult.setOssAccessKey(thisTimeOssConfig.getOssAccessKey());
                    ossResult.setOssEndPoint(thisTimeEndPoint);
                    ossResult.setOssBucketName(request.getBucketName());
                    ossResult.setOssObjectKey(request.getObjectKey());
                    uploadStateListener.onUploadError(ossResult);
                }
            }

            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                if (uploadStateListener != null && request != null) {//上传成功
                    String resultUrl = thisTimeEndPoint + File.separator + request.getBucketName() + File.separator + request.getObjectKey();
                    // Written into the caller's info object, so the caller sees the URL there as
                    // well as in the result.
                    localPath.setNetUrl(resultUrl);
                    OssResult ossResult = new OssResult();
                    ossResult.setTaskId(localPath.getTaskId());
                    ossResult.setCompleteResultUrl(localPath.getNetUrl());
                    ossResult.setLocalUrl(localPath.getLocalPath());
                    ossResult.setOssAccessId(thisTimeOssConfig.getOssAccessId());
                    ossResult.setOssAccessKey(thisTimeOssConfig.getOssAccessKey());
                    ossResult.setOssEndPoint(thisTimeEndPoint);
                    ossResult.setOssBucketName(request.getBucketName());
                    ossResult.setOssObjectKey(request.getObjectKey());
                    uploadStateListener.onUploadSuccess(ossResult);
                }

            }
        });
        if (uploadStateListener != null) {
            uploadStateListener.onUploadIng();
        }
    }
}
