/*
 * Requests an email verification code for registration. The address is sent as the userName
 * parameter to backEmailRegisterAction, and parse() reports success only when the reply's
 * resultCode is exactly 200.
 */
package com.zalbera.jjrb.data.io.app;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import mobile.xinhuamm.common.httpfacade.RequestBuilder;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;

public class GetRegisterEmailVerfyCodeReq extends Request {

    String email;

    public GetRegisterEmailVerfyCodeReq(Context context, String email) {
        super(context);
        this.email = email;
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public String getName() {
        return GetRegisterEmailVerfyCodeReq.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.newspaper.example" + "/service/backEmailRegisterAction.do?";
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        // The email address goes under the userName key, not an email key.
        params.put("userName", email);
        return params;
    }

    @Override
    public Boolean parse(String response) throws Exception {

        Result result = getFromGson(response, new TypeToken<Result>() {});

        // Only a resultCode of exactly 200 gives true; any other code, such as 500, gives false.
        return result.resultCode == 200 ? true : false;
    }

    @Override
    public void setSpecialHeader(RequestBuilder builder) {

    }
}
