/*
 * Registers the device by sending the given JSON object, turned into a string, as the single
 * deviceInfo parameter to the bare host. No headers are set, and parse() returns false without
 * reading the reply.
 */
package com.zalbera.jjrb.data.io.app;

import android.content.Context;

import com.net.http.RequestBuilder;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterDeviceReq extends Request {

    JSONObject deviceInfo;

    public RegisterDeviceReq(Context context, JSONObject deviceInfo) {
        super(context);
        this.deviceInfo = deviceInfo;
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public String getName() {
        return RegisterDeviceReq.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.newspaper.example";
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        // deviceInfo must be non-null because toString() is called on it; the map holds its
        // compact JSON text.
        params.put("deviceInfo", deviceInfo.toString());
        return params;
    }

    @Override
    public Boolean parse(String response) throws Exception {
        return false;
    }

    @Override
    public void setSpecialHeader(RequestBuilder builder) {

    }
}
