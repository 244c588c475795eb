/*
 * Holds the single OSSClient shared by uploads and builds it from STS data. init creates a client
 * configured with the values shown and with AliOssSTSAuthCredentialsProvider supplying
 * credentials; getClient returns null until init has run with non-null data. The endpoint is the
 * fixed Hangzhou address unless the redirect property is set, and it passes through getEndPoint to
 * drop one trailing slash.
 */
package com.zalbera.jjrb.app.util.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.zalbera.jjrb.app.config.ServerRedirectInterceptor;
import com.zalbera.jjrb.app.util.ContextUtils;
import com.zalbera.jjrb.mvp.model.entity.tipoff.JJRBOssSTSAuthData;

public class AliYunOssClientProvider {

    /**
     * Replaced on each init; code that already fetched an earlier client keeps using it.
     */
    private OSSClient client;
    private static volatile AliYunOssClientProvider ossClient;

    private String getEndPoint(String endpoint) {
        if (!TextUtils.isEmpty(endpoint) && endpoint.endsWith("/")) {
            return endpoint.substring(0, endpoint.length() - 1);
        }
        return endpoint;
    }

    /**
     * The OSS endpoint. The setting that points the app at another server
     * ({@link ServerRedirectInterceptor#PROPERTY}) sends uploads there too; an IP address there
     * makes the SDK address the bucket by path.
     */
    private static String endpoint(String endpoint) {
        String server = System.getProperty(ServerRedirectInterceptor.PROPERTY);
        return TextUtils.isEmpty(server) ? endpoint : server.trim();
    }

    public static AliYunOssClientProvider getInstance() {
        if (null == ossClient) {
            synchronized (AliYunOssClientProvider.class) {
                if (null == ossClient) {
                    ossClient = new AliYunOssClientProvider();
                }
            }
        }
        return ossClient;
    }

    public OSSClient getClient() {
        return client;
    }

    public void init(JJRBOssSTSAuthData ossBucket) {
        if (null == ossBucket) return;
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        AliOssSTSAuthCredentialsProvider stsProvider = new AliOssSTSAuthCredentialsProvider(ossBucket);
        // Every call builds a fresh client, so new STS data takes effect only through init and
        // never by changing an existing client.
        client = new OSSClient(ContextUtils.getApp(), getEndPoint(endpoint("https://oss-cn-hangzhou.aliyuncs.com")), stsProvider, conf);

    }
}
