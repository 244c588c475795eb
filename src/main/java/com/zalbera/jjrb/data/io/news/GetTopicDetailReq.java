/*
 * Requests the detail of one topic within a given news item, sending both ids in the query string
 * and returning the topicDetail object from the JSON reply.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.TopicDetail;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;

public class GetTopicDetailReq extends Request<TopicDetail> {
    /**
     * Both ids default to "-1" but the constructor always replaces them; a null argument is
     * written into the URL as the text null by string concatenation.
     */
    String newsId = "-1";
    String topicId = "-1";

    public GetTopicDetailReq(Context context, String newsId, String topicId) {
        super(context);
        this.newsId = newsId;
        this.topicId = topicId;
    }

    @Override
    public String getName() {
        return GetTopicDetailReq.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.news-daily.example" + "/service/findTopicNewsDetailsAction.do?newsId=" + newsId + "&topicId=" + topicId;
    }

    @Override
    public HashMap<String, Object> params() {
        return null;
    }

    @Override
    public TopicDetail parse(String response) throws Exception {
        // The empty anonymous subclass keeps the full generic type RealResult available at runtime
        // so Gson can build it.
        RealResult result = getFromGson(response, new TypeToken<RealResult>() {});
        // Returns null when there is no result, and also when the reply lacks a topicDetail field,
        // since the field then keeps its null default.
        if (result != null) {
            return result.topicDetail;
        }
        return null;
    }


    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public void setSpecialHeader(AjaxCallback builder) {

    }

    class RealResult extends Result {
        TopicDetail topicDetail;
    }


}
