/*
 * Parses the auth server's JSON reply into the upload SDK's credential object. Gson reads the text
 * as a JBaseResult wrapping JJRBOssSTSAuthData, and its data part is returned. The result is null
 * when parsing yields no result object.
 */
package com.zalbera.jjrb.mvp.ui.user.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.tipoff.JJRBOssSTSAuthData;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthData;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthDecoder;

import java.lang.reflect.Type;

/**
 * 解析oss服务端的认证信息接口实现
 */

public class PolicyOssSTSAuthDecoder implements OssSTSAuthDecoder {
   private Context mContext;

    public PolicyOssSTSAuthDecoder(Context context){
        this.mContext = context;
    }

    @Override
    public OssSTSAuthData decode(String encoding) {

        Gson gson = new Gson();
        // The parameterized type tells Gson the concrete type of the generic data field; with the
        // raw class alone, erasure would leave it as a generic map rather than JJRBOssSTSAuthData.
        Type objectType = TypeToken.getParameterized(JBaseResult.class,JJRBOssSTSAuthData.class).getType();
        JBaseResult<JJRBOssSTSAuthData> baseResult = gson.fromJson(encoding, objectType);
        JJRBOssSTSAuthData policyOssSTSAuthData = null;
        // Gson yields null rather than an object for null input, so this guard makes the method
        // return null instead of throwing.
        if(baseResult !=null){
            policyOssSTSAuthData = baseResult.getData();
        }

        return policyOssSTSAuthData;
    }
}
