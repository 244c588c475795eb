package com.dravator.xinhuasdk.ossUpload.upload;

/**
 * Sends one file somewhere. An uploader reports through its two listeners: the state (prepare, ing,
 * success, error) and the progress in percent.
 *
 * @param <T> what the uploader takes: the local file and the task it belongs to
 */
public interface Uploader<T> {

    void upload(T uploadInfo);

    /** Stops the running upload where the uploader can (a resumable one keeps its record). */
    void pause();

    void setUploadProgressListener(UploadProgressListener listener);

    void setUploadStateListener(UploadStateListener listener);
}
