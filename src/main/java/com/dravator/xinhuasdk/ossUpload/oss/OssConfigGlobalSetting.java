/*
 * Keeps one process-wide OssConfig in a static field. Callers chain setters on a Builder from
 * newBuilder and finish with builder(), which copies the collected values into a brand-new
 * OssConfig and makes it the global one. getGlobalOssConfig then returns that config, or null if
 * builder() has never run.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

public class OssConfigGlobalSetting {

    /**
     * Replaced as a whole on each builder() call, so a config obtained earlier from
     * getGlobalOssConfig keeps its old values.
     */
    private static OssConfig mOssConfigGlobal;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static OssConfig getGlobalOssConfig() {
        return mOssConfigGlobal;
    }

    /**
     * Values stay in the Builder until builder() copies them, so later setter calls on the same
     * Builder do not reach a config already published unless builder() runs again.
     */
    public static class Builder {

        private String ossAccessId;
        private String ossAccessKey;
        private String ossEndPoint;
        private KeyConfigValueCreator ossBucketNameValueCreator;
        private KeyConfigValueCreator ossObjectKeyValueCreator;
        private String ossSTSAccessUrl;
        private OssSTSAuthDecoder ossSTSAuthDecoder;
        private OssSTSAuthRequest ossSTSAuthRequest;
        private OSSCredentialProvider ossAuthCredentialsProvider;

        public Builder() {
        }

        public OSSCredentialProvider getOssAuthCredentialsProvider() {
            return ossAuthCredentialsProvider;
        }

        /**
         * Unlike the other setters this returns void, so it cannot be chained and must be called
         * as a separate statement before builder().
         */
        public void setOssAuthCredentialsProvider(OSSCredentialProvider ossAuthCredentialsProvider) {
            this.ossAuthCredentialsProvider = ossAuthCredentialsProvider;
        }

        public Builder ossAccessId(String ossAccessId) {
            this.ossAccessId = ossAccessId;
            return this;
        }

        public Builder ossAccessKey(String ossAccessKey) {
            this.ossAccessKey = ossAccessKey;
            return this;
        }

        public Builder ossBucketNameValueCreator(KeyConfigValueCreator ossBucketNameValueCreator) {
            this.ossBucketNameValueCreator = ossBucketNameValueCreator;
            return this;
        }

        public Builder ossEndPoint(String ossEndPoint) {
            this.ossEndPoint = ossEndPoint;
            return this;
        }

        public Builder ossObjectKeyValueCreator(KeyConfigValueCreator ossObjectKeyValueCreator) {
            this.ossObjectKeyValueCreator = ossObjectKeyValueCreator;
            return this;
        }

        public Builder ossSTSAccessUrl(String ossSTSAccessUrl) {
            this.ossSTSAccessUrl = ossSTSAccessUrl;
            return this;
        }

        public Builder ossSTSAuthDecoder(OssSTSAuthDecoder ossSTSAuthDecoder) {
            this.ossSTSAuthDecoder = ossSTSAuthDecoder;
            return this;
        }

        public Builder ossSTSAuthRequest(OssSTSAuthRequest ossSTSAuthRequest) {
            this.ossSTSAuthRequest = ossSTSAuthRequest;
            return this;
        }

        /**
         * Copies nine fields; the Builder has no endpoint value creator, so that field stays null.
         * Each call, from any Builder, overwrites the previous global config.
         */
        public void builder() {
            OssConfig ossConfig = new OssConfig();
            ossConfig.setOssAccessId(ossAccessId);
            ossConfig.setOssAccessKey(ossAccessKey);
            ossConfig.setOssEndEndPoint(ossEndPoint);
            ossConfig.setOssBucketNameValueCreator(ossBucketNameValueCreator);
            ossConfig.setOssObjectKeyValueCreator(ossObjectKeyValueCreator);
            ossConfig.setOssSTSAccessUrl(ossSTSAccessUrl);
            ossConfig.setOssSTSAuthDecoder(ossSTSAuthDecoder);
            ossConfig.setOssSTSAuthRequest(ossSTSAuthRequest);
            ossConfig.setOssAuthCredentialsProvider(ossAuthCredentialsProvider);
            mOssConfigGlobal = ossConfig;
        }
    }
}
