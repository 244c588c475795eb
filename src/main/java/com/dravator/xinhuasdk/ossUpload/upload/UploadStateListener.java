package com.dravator.xinhuasdk.ossUpload.upload;

import android.os.Parcelable;

/**
 * The states an upload goes through: prepare (the request is built), ing (it is sent), then success
 * or error with the uploader's result.
 */
public interface UploadStateListener {

    void onUploadPrepare();

    void onUploadIng();

    void onUploadSuccess(Parcelable result);

    void onUploadError(Parcelable result);
}
