package com.dravator.xinhuasdk.ossUpload.oss;

/**
 * One set of temporary (STS) credentials for uploading to OSS, as the app's token service hands
 * them out.
 */
public interface OssSTSAuthData {

    String getAccessKeyId();

    String getAccessKeySecret();

    String getSecurityToken();

    /** When the credentials run out, in the form the token service gives it. */
    String getExpiration();
}
