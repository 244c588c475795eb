/*
 * Upload task for one local file: it picks an OSS uploader by the task's mode flags and builds the
 * upload info from the file path and the task id.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.content.Context;

import com.dravator.xinhuasdk.ossUpload.task.UploadTask;
import com.dravator.xinhuasdk.ossUpload.upload.Uploader;

public class OssFileUploadTask extends UploadTask<OssUploadInfo> {
    private Context mContext;

    private OssConfig ossConfig;
    private String fileLocalUrl;

    public OssFileUploadTask(Context context, OssConfig ossConfig, String fileLocalUrl) {
        this.fileLocalUrl = fileLocalUrl;
        this.mContext = context;
        this.ossConfig = ossConfig;
    }

    @Override
    protected Uploader provideUploader() {
        // Multipart is checked before resumable, so a task with both flags gets
        // OssMultipartUploader, and a task with neither falls back to OssSimpleUploader.
        if (isMultipartUpload()) {
            return new OssMultipartUploader(mContext, ossConfig);
        }
        if (isResumable()) {
            return new OssResumeUploader(mContext, ossConfig);
        }
        return new OssSimpleUploader(mContext, ossConfig);
    }

    @Override
    protected OssUploadInfo provideUploadInfo() {
        OssUploadInfo uploadInfo = new OssUploadInfo();
        uploadInfo.setLocalPath(fileLocalUrl);
        uploadInfo.setTaskId(getTaskId());
        return uploadInfo;
    }

}
