/*
 * Builds Alibaba Cloud OSS clients and reuses one client per endpoint. newOssProvider returns a
 * fluent SingletonOssProvider, and the caller sets the endpoint and one form of credentials before
 * calling provide. provide looks in a static, process-wide map keyed by endpoint. It builds a new
 * OSSClient with fixed connection settings only when that endpoint has no client yet.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

import java.util.concurrent.ConcurrentHashMap;

public class OssClientProvider {
    // 按 endPoint 缓存已创建的 Oss 客户端
    private static ConcurrentHashMap<String, OSSClient> ossClientMap = new ConcurrentHashMap<>();
    public static SingletonOssProvider newOssProvider(Context context) {
        return new SingletonOssProvider(context);
    }

    /**
     * Holds the settings for provide calls. Each newOssProvider call makes a fresh instance, and
     * the only state shared between instances is the static client map.
     */
    public static class SingletonOssProvider {
        private Context context;
        private String ossEndPoint;   //必须 Oss服务终端点
        private String ossSTSAccessUrl;
        private String ossAccessId;
        private String ossAccessKey;
        private OSSCredentialProvider ossAuthCredentialsProvider; //Oss 客户端授权提供者

        private OssSTSAuthDecoder ossSTSAuthDecoder;
        private OssSTSAuthRequest ossSTSAuthRequest;

        public SingletonOssProvider(Context context) {
            this.context = context;
        }


        public String getOssAccessId() {
            return ossAccessId;
        }

        public String getOssAccessKey() {
            return ossAccessKey;
        }

        public OSSCredentialProvider getOssAuthCredentialsProvider() {
            return ossAuthCredentialsProvider;
        }

        ClientConfiguration getOssClientConfig() {
            // 两项超时均为15秒，最大并发请求数5，失败重试次数0
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(0);
            return conf;
        }

        public String getOssEndPoint() {
            return ossEndPoint;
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

        public SingletonOssProvider setOssAuthCredentialsProvider(OSSCredentialProvider ossAuthCredentialsProvider) {
            this.ossAuthCredentialsProvider = ossAuthCredentialsProvider;
            return this;
        }

        public SingletonOssProvider ossAccessId(String ossAccessId) {
            this.ossAccessId = ossAccessId;
            return this;
        }

        public SingletonOssProvider ossAccessKey(String ossAccessKey) {
            this.ossAccessKey = ossAccessKey;
            return this;
        }

        public SingletonOssProvider ossEndPoint(String ossEndPoint) {
            this.ossEndPoint = ossEndPoint;
            return this;
        }

        public SingletonOssProvider ossSTSAccessUrl(String ossSTSAccessUrl) {
            this.ossSTSAccessUrl = ossSTSAccessUrl;
            return this;
        }

        public SingletonOssProvider ossSTSAuthDecoder(OssSTSAuthDecoder ossSTSAuthDecoder) {
            this.ossSTSAuthDecoder = ossSTSAuthDecoder;
            return this;
        }

        public SingletonOssProvider ossSTSAuthRequest(OssSTSAuthRequest ossSTSAuthRequest) {
            this.ossSTSAuthRequest = ossSTSAuthRequest;
            return this;
        }

        /**
         * Throws IllegalArgumentException for an empty endpoint. Otherwise it returns the cached
         * client for that endpoint when there is one, so credentials set on this provider are
         * ignored for an endpoint already used; for example, a second provider with other keys for
         * the same endpoint gets the first client back.
         */
        public OSS provide() {
            if (ossClientMap == null) ossClientMap = new ConcurrentHashMap<>();

            if (TextUtils.isEmpty(getOssEndPoint()))
                throw new IllegalArgumentException("ossEndPoint is null!");

            if (ossClientMap.containsKey(getOssEndPoint()) ){
                return ossClientMap.get(getOssEndPoint());
            }else {
                // Credentials are chosen in this order: an explicit credential provider wins.
                // Failing that, an empty STS URL means the fixed access id and key are used, and
                // both must be non-empty. Otherwise the STS URL is used with its decoder and
                // request objects.
                com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider ossCredentialProvider = getOssAuthCredentialsProvider();
                if (ossCredentialProvider == null) {
                    if (TextUtils.isEmpty(getOssSTSAccessUrl())) {
                        if ((TextUtils.isEmpty(getOssAccessId())) || (TextUtils.isEmpty(getOssAccessKey()))) {
                            throw new IllegalArgumentException("ossAccessId or ossAccessKey is null!");
                        }
                        ossCredentialProvider = new OSSStsTokenCredentialProvider(getOssAccessId(), getOssAccessKey(), "");
                    } else {
                        // The decoder and request are passed through without a null check.
                        ossCredentialProvider = new OssSTSAuthCredentialsProvider(
                                getOssSTSAccessUrl(),
                                getOssSTSAuthDecoder(),
                                getOssSTSAuthRequest()
                        );
                    }
                }

                OSSClient ossClient = new OSSClient(context, getOssEndPoint(), ossCredentialProvider, getOssClientConfig());
                // The key is the endpoint string exactly as given, so two endpoints that differ
                // only in spelling, such as a trailing slash, get separate clients.
                ossClientMap.put(getOssEndPoint(), ossClient);
                return ossClient;
            }

        }

    }
}
