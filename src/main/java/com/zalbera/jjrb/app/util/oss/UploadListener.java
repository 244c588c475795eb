package com.zalbera.jjrb.app.util.oss;

import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import java.util.List;

/**
 * Only onError must be implemented. onSuccess is called for single uploads, onAllSuccess only for
 * list uploads.
 */
public interface UploadListener {
    /**
     * 上传成功
     *
     * @param result OssResult
     */
    default void onSuccess(OssResult result) {

    }

    /**
     * 所有文件上传成功
     *
     * @param resultList OssResult list
     */
    default void onAllSuccess(List<OssResult> resultList) {

    }

    /**
     * 上传失败
     *
     * @param throwable error info
     */
    void onError(Throwable throwable);

    default void onProgress(int percent) {

    }

}
