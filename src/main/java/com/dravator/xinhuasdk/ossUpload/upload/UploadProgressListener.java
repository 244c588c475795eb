package com.dravator.xinhuasdk.ossUpload.upload;

public interface UploadProgressListener {

    /** The upload's progress in percent (0..100). */
    void onUploadProgressChange(int progress);
}
