package com.dravator.xinhuasdk.ossUpload.oss;

/** Works out one OSS setting (endpoint, bucket name or object key) for the file being uploaded. */
public interface KeyConfigValueCreator {

    String valueCreate(String localFileUrl);
}
