/*
 * Fetches the channels the current device is subscribed to, sending no parameters and no extra
 * headers. parse() deserialises the reply into RealResult, which extends Result with a
 * channelList, and returns that list as built. The result is null either when the parse yields
 * null or when the reply carries no channelList.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;

import com.http.request.RequestBuilder;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

/**
 * 获得当前设备有登录订阅专栏的列表
 */
public class GetDeviceChannelsReq extends Request {

    public GetDeviceChannelsReq(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return GetDeviceChannelsReq.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.newsportal.example"+"/service/deviceChannelListAction.do";
    }

    @Override
    public HashMap<String, Object> params() {
        return null;
    }

    @Override
    public List<Channel> parse(String json) throws Exception {
        RealResult result = getFromGson(json, new TypeToken<RealResult>(){});
        if (result!=null) {
            return result.channelList;
        } else {
            return null;
        }
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public void setSpecialHeader(RequestBuilder target) {
    }

    /**
     * Gson fills channelList from the reply by field name, so renaming the field changes what is
     * read.
     */
    class RealResult extends Result {
        List<Channel> channelList;
    }
}
