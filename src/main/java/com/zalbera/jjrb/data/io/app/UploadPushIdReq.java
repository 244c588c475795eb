/*
 * Uploads the push id by putting the fixed SSID constant and the id into the query string. No body
 * parameters or headers are added, and parse() returns null whatever the reply.
 */
package com.zalbera.jjrb.data.io.app;

import android.content.Context;

import com.net.http.RequestBuilder;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.AppConstants;

import java.util.HashMap;

public class UploadPushIdReq extends Request {

    String pushId;

    public UploadPushIdReq(Context context, String pushId) {
        super(context);
        this.pushId = pushId;
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public String getName() {
        return UploadPushIdReq.class.getSimpleName();
    }

    @Override
    public String url() {
        // pushId is appended without encoding, so an id of abc gives ?ssid=<SSID value>&token=abc,
        // and a null id becomes the text "null".
        return "http://www.newspaper.example" + "/service/deviceTokenAction.do?ssid=" + AppConstants.SSID + "&token=" + pushId;
    }

    @Override
    public HashMap<String, Object> params() {
        return null;
    }

    @Override
    public <T> T parse(String response) throws Exception {
        return null;
    }

    @Override
    public void setSpecialHeader(RequestBuilder builder) {

    }
}
