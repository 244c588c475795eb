/*
 * Plain mutable holder for one OSS upload configuration, with a getter and setter per field and no
 * validation. It carries the same endpoint and credential choices as
 * OssClientProvider.SingletonOssProvider, plus value creators for bucket name, object key and
 * endpoint. OssConfigGlobalSetting.Builder fills one in, and OssFileUploadTask hands it to the
 * uploader it picks.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

public class OssConfig {
    private String ossAccessId;
    private String ossAccessKey;
    /**
     * Endpoint string; OssConfigGlobalSetting.Builder stores its ossEndPoint value here.
     */
    private String ossEndEndPoint;
    /**
     * This class only stores and returns its three KeyConfigValueCreator fields; no method here
     * calls them.
     */
    private KeyConfigValueCreator ossBucketNameValueCreator;
    private KeyConfigValueCreator ossObjectKeyValueCreator;
    private String ossSTSAccessUrl;
    private OssSTSAuthDecoder ossSTSAuthDecoder;
    private OssSTSAuthRequest ossSTSAuthRequest;
    private OSSCredentialProvider ossAuthCredentialsProvider;
    /**
     * OssConfigGlobalSetting.Builder never sets this field, so in the global config it stays null
     * unless setOssEndPointValueCreator is called on that config afterwards.
     */
    private KeyConfigValueCreator ossEndPointValueCreator;

    public String getOssAccessId() {
        return ossAccessId;
    }

    public String getOssAccessKey() {
        return ossAccessKey;
    }

    public OSSCredentialProvider getOssAuthCredentialsProvider() {
        return ossAuthCredentialsProvider;
    }

    public KeyConfigValueCreator getOssBucketNameValueCreator() {
        return ossBucketNameValueCreator;
    }

    public String getOssEndEndPoint() {
        return ossEndEndPoint;
    }

    public KeyConfigValueCreator getOssEndPointValueCreator() {
        return ossEndPointValueCreator;
    }

    public KeyConfigValueCreator getOssObjectKeyValueCreator() {
        return ossObjectKeyValueCreator;
    }

    public String getOssSTSAccessUrl() {
        return ossSTSAccessUrl;
    }

    public OssSTSAuthDecoder getOssSTSAuthDecoder() {
        return ossSTSAuthDecoder;
    }

    public OssSTSAuthRequest getOssSTSAuthRequest() {
        return ossSTSAuthRequest;
    }

    public void setOssAccessId(String ossAccessId) {
        this.ossAccessId = ossAccessId;
    }

    public void setOssAccessKey(String ossAccessKey) {
        this.ossAccessKey = ossAccessKey;
    }

    public void setOssAuthCredentialsProvider(OSSCredentialProvider ossAuthCredentialsProvider) {
        this.ossAuthCredentialsProvider = ossAuthCredentialsProvider;
    }

    public void setOssBucketNameValueCreator(KeyConfigValueCreator ossBucketNameValueCreator) {
        this.ossBucketNameValueCreator = ossBucketNameValueCreator;
    }

    public void setOssEndEndPoint(String ossEndEndPoint) {
        this.ossEndEndPoint = ossEndEndPoint;
    }

    public void setOssEndPointValueCreator(KeyConfigValueCreator ossEndPointValueCreator) {
        this.ossEndPointValueCreator = ossEndPointValueCreator;
    }

    public void setOssObjectKeyValueCreator(KeyConfigValueCreator ossObjectKeyValueCreator) {
        this.ossObjectKeyValueCreator = ossObjectKeyValueCreator;
    }

    public void setOssSTSAccessUrl(String ossSTSAccessUrl) {
        this.ossSTSAccessUrl = ossSTSAccessUrl;
    }

    public void setOssSTSAuthDecoder(OssSTSAuthDecoder ossSTSAuthDecoder) {
        this.ossSTSAuthDecoder = ossSTSAuthDecoder;
    }

    public void setOssSTSAuthRequest(OssSTSAuthRequest ossSTSAuthRequest) {
        this.ossSTSAuthRequest = ossSTSAuthRequest;
    }
}
