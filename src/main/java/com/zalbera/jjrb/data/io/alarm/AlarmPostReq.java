/*
 * Reports a topic post by placing its id in the topicId query parameter. It sends no parameters or
 * extra headers, and parse() returns true for any response it receives.
 */
package com.zalbera.jjrb.data.io.alarm;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;

public class AlarmPostReq extends Request {

    String id;

    public AlarmPostReq(Context context, String id) {
        super(context);

        this.id = id;
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public String getName() {
        return AlarmPostReq.class.getSimpleName();
    }

    @Override
    public String url() {
        // id is appended as given without encoding; a null id becomes the text "null" through
        // string concatenation.
        return "http://www.newspaper.example" + "/service/topicReportAction.do?topicId=" + id;
    }

    @Override
    public HashMap<String, Object> params() {
        return null;
    }

    @Override
    public Boolean parse(String response) throws Exception {
        // 只是通知服务器有人报警，不用返回值
        return true;
    }

    @Override
    public void setSpecialHeader(AjaxCallback builder) {

    }
}
