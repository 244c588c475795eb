package com.dravator.xinhuasdk.ossUpload.oss;

/** Reads the credentials out of the token service's reply. */
public interface OssSTSAuthDecoder {

    OssSTSAuthData decode(String responseBody);
}
