/*
 * Fetches temporary STS credentials from an auth server over HTTP and hands them to the OSS SDK as
 * a federation token. getFederationToken builds the request from mAuthServerUrl plus an optional
 * OssSTSAuthRequest that supplies the method, query, headers and JSON body. It runs the request
 * synchronously on the calling thread with OkHttp, and turns the response into OssSTSAuthData
 * through the decoder or default Gson parsing. The setters change the URL, decoder or request for
 * the next token fetch.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.google.gson.Gson;

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import java.util.HashMap;

import javax.annotation.Nullable;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * oss 的 STS鉴权
 */
public class OssSTSAuthCredentialsProvider extends OSSAuthCredentialsProvider {
    private String mAuthServerUrl;
    private OssSTSAuthDecoder mDecoder;
    private OssSTSAuthRequest mRequest;

    public OssSTSAuthCredentialsProvider(String url) {
        this(url, null);
    }

    public OssSTSAuthCredentialsProvider(String url, @Nullable OssSTSAuthDecoder decoder) {
       this(url, decoder,null);
    }

    public OssSTSAuthCredentialsProvider(String url, @Nullable OssSTSAuthDecoder decoder,@Nullable OssSTSAuthRequest request) {
        // The parent's URL is left empty; getFederationToken and setAuthServerUrl are overridden
        // to use mAuthServerUrl instead.
        super("");
        this.mAuthServerUrl = url;
        this.mDecoder = decoder;
        this.mRequest = request;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            String responseBody ;
            String method = mRequest!=null?mRequest.method():"GET";

            // HttpUrl.parse returns null for a malformed URL, and the resulting
            // NullPointerException is wrapped as a ClientException by the catch below.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(mAuthServerUrl).newBuilder();
            // Query parameters are added only when the method is exactly "GET"; for any other
            // method the query map is ignored.
            if(mRequest!=null && TextUtils.equals(method,"GET") && mRequest.queryMap()!=null){
                HashMap<String, String> queryHashMap = mRequest.queryMap();
                if(!queryHashMap.isEmpty()){
                    for (String s : queryHashMap.keySet()) {
                        urlBuilder.addQueryParameter(s,queryHashMap.get(s));
                    }
                }
            }
            HttpUrl httpUrl = urlBuilder.build();

            Request.Builder requestBuilder = new Request.Builder();
            if(mRequest !=null && mRequest.headers()!=null && !mRequest.headers().isEmpty()){
                // Replaces all headers on the builder with the supplied map.
                requestBuilder.headers(Headers.of(mRequest.headers()));
            }
            RequestBody requestBody = null;
            if(mRequest !=null && mRequest.body()!=null){
                Object body = mRequest.body();
                // Any body object is serialized to JSON with Gson. OkHttp rejects a body on GET
                // and requires one on POST, so the request's method and body must agree; otherwise
                // the IllegalArgumentException is wrapped below.
                requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
            }
            requestBuilder.method(method,requestBody);
            requestBuilder.url(httpUrl);
            Request httpRequest = requestBuilder.build();
            // A new client is built for each fetch, and execute() blocks until the response
            // arrives.
            OkHttpClient okHttpClient = new OkHttpClient();
            Response response = okHttpClient.newCall(httpRequest).execute();
            // The HTTP status is not checked, so the body of any response goes to the parser.
            if (response.body() != null) {
                responseBody = response.body().string();
            } else {
                responseBody = null;
            }
            OssSTSAuthData ossSTSAuthData;
            if(mDecoder == null){
                // Without a decoder the body must be the token service's JSON (AccessKeyId,
                // AccessKeySecret, SecurityToken, Expiration), read into PolicyOssSTSAuthData. A
                // null body makes Gson return null, which is reported as a parse error.
                ossSTSAuthData =new Gson().fromJson(responseBody,PolicyOssSTSAuthData.class);
            }else {
                ossSTSAuthData = mDecoder.decode(responseBody);
            }
            // This also covers a decoder that returns null.
            if (ossSTSAuthData == null) {
                throw new ClientException("OSS安全令牌数据解析错误");
            }
            String ak = ossSTSAuthData.getAccessKeyId();
            String sk = ossSTSAuthData.getAccessKeySecret();
            String token = ossSTSAuthData.getSecurityToken();
            String expiration = ossSTSAuthData.getExpiration();
            return new OSSFederationToken(ak, sk, token, expiration);
        } catch (Exception e) {
           throw new ClientException(e);
        }
    }

    @Override
    public void setAuthServerUrl(String mAuthServerUrl) {
        this.mAuthServerUrl = mAuthServerUrl;
    }

    public void setDecoder(OssSTSAuthDecoder decoder) {
        this.mDecoder = decoder;
    }

    public void setRequest(OssSTSAuthRequest request) {
        this.mRequest = request;
    }
}
