/*
 * Builds a JSON body of device and app parameters, posts it to the configuration init endpoint and
 * reports the returned token through an optional callback. Data flows from getToken to
 * assembleInitParam, then to doPostJson, getRequestForPostJson and commonRequestForToken, which
 * enqueues the call on the shared OkHttpClient. A response counts as success only when its "code"
 * is 0 and InitConfigParser.parseAndApply returns non-null data. Every failure path that reaches a
 * non-null callback ends in onTokenRefreshFailed. All requests go through one lazily created
 * instance and its single client.
 */
package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.dravator.xinhuasdk.base.HBaseApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class TokenUtils {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static TokenUtils instance;
    private OkHttpClient okHttpClient;
    private TokenUtils() {
        // Connect, write and read timeouts are each 10 seconds, and the same client serves every
        // token request.
        this.okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 组装{@link InitParam}，请求参数
     */
    private  JSONObject assembleInitParam(Context context){
        JSONObject jsonObject = new JSONObject();
        // Every field below is read from this InitParam, which is built from the given context.
        InitParam param = new InitParam(context);

        // All puts share one try block, so if any put throws, the later keys are skipped and the
        // partly filled object is still returned.
        try{
            jsonObject.put("address",param.getAddress());
            jsonObject.put("latitude",param.getLatitude());
            jsonObject.put("longitude",param.getLongitude());
            jsonObject.put("province",param.getProvince());
            jsonObject.put("appId",param.getAppId());
            jsonObject.put("type",param.getType());
            jsonObject.put("userId",param.getUserId());
            jsonObject.put("bundleId",param.getBundleId());
            jsonObject.put("version",param.getVersion());
            jsonObject.put("market",param.getMarket());
            jsonObject.put("os",param.getOs());
            jsonObject.put("model",param.getModel());
            jsonObject.put("net",param.getNet());
            jsonObject.put("token",param.getToken());
            jsonObject.put("clientId",param.getClientId());
            jsonObject.put("label",param.getLabel());
            jsonObject.put("prison",param.getPrison());
            jsonObject.put("width",param.getWidth());
            jsonObject.put("height",param.getHeight());
            // getToken reads "sign" back out of this object and passes it on to InitConfigParser
            // with the response.
            jsonObject.put("sign",param.getSign());
        }catch (Exception e){
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * 公用的token请求方法
     */
    private void commonRequestForToken(Request rq, String sign, TokenRefreshCallback callback) {
        try {
            Call call = okHttpClient.newCall(rq);
            // enqueue returns at once, and OkHttp runs these callbacks on its own background
            // thread, not the main thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onTokenRefreshFailed();
                    }
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    try {
                        // The whole body is read into a string. If the body is missing or the JSON
                        // is malformed, the exception reaches the catch below and the callback
                        // gets onTokenRefreshFailed.
                        String res = response.body().string();
                        JSONObject jsonObject = new JSONObject(res);
                        // getInt throws when "code" is absent, which also ends in the failure
                        // callback.
                        int code = jsonObject.getInt("code");

                        if (code == 0) {
                            String dataStr = jsonObject.getString("data");

                            // The parser receives the same sign that was sent in the request. A
                            // null result is treated as a failed refresh.
                            InitData initData = InitConfigParser.parseAndApply(dataStr, sign);
                            if (initData != null) {
                                if (callback != null) {
                                    callback.onTokenRefreshed(initData.getToken());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onTokenRefreshFailed();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onTokenRefreshFailed();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        if (callback != null) {
                            callback.onTokenRefreshFailed();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onTokenRefreshFailed();
            }
        }
    }

    /**
     * post 发送 json
     */
    private void doPostJson(String url, String json, String sign, TokenRefreshCallback callback) {
        // A null or empty URL fails at once, without creating a request.
        if (isBlankUrl(url)) {
            if (callback != null) {
                callback.onTokenRefreshFailed();
            }
            return;
        }


        Request rq = getRequestForPostJson(url, json);
        commonRequestForToken(rq, sign, callback);
    }

    private  Boolean isBlankUrl(String url) {
        // TextUtils.isEmpty is true for null or zero length, so a URL made only of spaces still
        // counts as non-blank.
        if (TextUtils.isEmpty(url)) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * post 请求
     */
    private  Request getRequestForPostJson(String url, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        // The "token" header carries the cached label from AppPreferences, and the JSON string
        // becomes the POST body.
        Request rq = new Request.Builder().addHeader("token", AppPreferences.getCachedLabel()).url(url).post(body).build();

        return rq;
    }

    /**
     * Receives the outcome of a refresh on OkHttp's background thread, or on the caller's thread
     * when the request fails before it is enqueued.
     */
    public interface TokenRefreshCallback {
        void onTokenRefreshed(String newToken);
        void onTokenRefreshFailed();
    }

    public static  TokenUtils getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if(instance == null){
            synchronized (TokenUtils.class){
                if (instance == null){
                    instance = new TokenUtils();
                }
            }
        }
        return instance;
    }
    /**
     * Passes a null callback, so the outcome takes effect only through what parseAndApply does
     * with the response.
     */
    public void getToken() {
        try{
            JSONObject jsonObject = assembleInitParam(HBaseApplication.getInstance());

            // get throws when "sign" is absent, and the cast fails when sign is not a String. Both
            // are caught and only printed here.
            doPostJson("https://api.news.example/api/config/init", jsonObject.toString(), (String) jsonObject.get("sign"), null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 刷新token
     */
    public void getToken(TokenRefreshCallback callback) {
        try{
            JSONObject jsonObject = assembleInitParam(HBaseApplication.getInstance());

            // Unlike the no-argument overload, failures raised before the request is sent are also
            // reported to the callback.
            doPostJson("https://api.news.example/api/config/init", jsonObject.toString(), (String) jsonObject.get("sign"), callback);
        }catch (Exception e){
            e.printStackTrace();
            if (callback != null) {
                callback.onTokenRefreshFailed();
            }
        }
    }
}
