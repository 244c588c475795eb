/*
 * Describes to the upload SDK how to request auth credentials: a POST with the current user token
 * in a "token" header, a plain Object as body, and null for query parameters.
 */
package com.zalbera.jjrb.mvp.ui.user.util;

import android.content.Context;

import com.zalbera.jjrb.app.JJUtils;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthRequest;

import java.util.HashMap;

/**
 * 获取oss上传文件认证信息url实现
 */

public class PolicyOssSTSAuthRequest implements OssSTSAuthRequest {
    private Context mContext;
    public PolicyOssSTSAuthRequest(Context context){
        this.mContext = context;
    }

    @Override
    public String method() {
        return "POST";
    }

    @Override
    public HashMap<String, String> headers() {
        HashMap<String,String> header = new HashMap<>();
        // The token is read on each call rather than stored, so a request built after login
        // carries the current value.
        header.put("token", JJUtils.getToken());
        return header;
    }

    @Override
    public Object body() {
        Object paramObj = new Object();
        return paramObj;
    }

    @Override
    public HashMap<String, String> queryMap() {
        return null;
    }

}
