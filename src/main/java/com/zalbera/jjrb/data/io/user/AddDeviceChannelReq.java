/*
 * Subscribes the current device to a channel by sending the channel id as channelId. No user
 * headers are attached, so the call carries no login credentials. parse() maps the reply onto the
 * shared Result type and reports success only when resultCode is 200.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;

import com.http.request.RequestBuilder;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;

/**
 * 添加设备订阅专栏
 */
public class AddDeviceChannelReq extends Request {
    String id;

    public AddDeviceChannelReq(Context context, String _id) {
        super(context);
        this.id = _id;
    }

    @Override
    public String getName() {
        return AddDeviceChannelReq.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.newsportal.example"+"/service/addDeviceChannelAction.do?";
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String,Object> param = new HashMap<String,Object>();
        param.put("channelId",id);
        return param;
    }

    @Override
    public Boolean parse(String json) throws Exception {
        // If getFromGson returns null, the request reports false instead of throwing.
        Result result = getFromGson(json, new TypeToken<Result>(){});
        if (result!=null) {
            return result.resultCode==200;
        } else {
            return false;
        }
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public void setSpecialHeader(RequestBuilder target) {
    }
}
