/*
 * Holds one of six integer type codes, 0 to 5, passed to the constructor, and targets the bare
 * host address with no query string, parameters or headers; parse() returns null for every
 * response.
 */
package com.zalbera.jjrb.data.io.app;

import android.content.Context;

import com.net.http.RequestBuilder;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;

public class AlarmReq extends Request {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    int type;

    public AlarmReq(Context context, int type) {
        super(context);

        this.type = type;
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public String getName() {
        return AlarmReq.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.newspaper.example";
    }

    @Override
    public HashMap<String, Object> params() {
        return null;
    }

    /**
     * T is inferred at the call site, so the null result fits whatever type the caller expects.
     */
    @Override
    public <T> T parse(String response) throws Exception {
        return null;
    }

    @Override
    public void setSpecialHeader(RequestBuilder builder) {

    }
}
