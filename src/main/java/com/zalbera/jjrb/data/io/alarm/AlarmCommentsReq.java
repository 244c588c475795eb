/*
 * Reports a comment to the server by putting the item id and its kind into the query string. No
 * parameters or headers are added, and parse() ignores the body, returning true for any response
 * that reaches it.
 */
package com.zalbera.jjrb.data.io.alarm;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;

public class AlarmCommentsReq extends Request {

    String id;
    String type;

    /**
     * One of these three values is passed as type and sent as given; "newspaper" is the wire value
     * for the e-paper kind.
     */
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_TOPIC = "topic";
    public static final String TYPE_EPAPER = "newspaper";

    public AlarmCommentsReq(Context context, String id, String type) {
        super(context);
        this.id = id;
        this.type = type;
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public String getName() {
        return AlarmCommentsReq.class.getSimpleName();
    }

    @Override
    public String url() {
        // id and type are appended without URL encoding, and a null value becomes the text "null".
        return "http://www.newspaper.example" + "/service/reportCommentAction.do?id=" + id + "&type=" + type;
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
