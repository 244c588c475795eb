/*
 * Fetches the top-ten news list from a fixed URL with no parameters, no paging and no extra
 * headers, and returns the newsList array from the JSON reply as Item objects.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class Top10News extends Request<List<Item>> {


    public Top10News(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return Top10News.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.news-daily.example" + "/service/findTopTenNewsAction.do";
    }

    @Override
    public HashMap<String, Object> params() {
        return null;
    }

    @Override
    public List<Item> parse(String response) throws Exception {
        RealResult result = getFromGson(response, new TypeToken<RealResult>() {
        });

        List<Item> data = null;
        // A null result returns null rather than an empty list; unlike the paged requests, no
        // total is read.
        if (result != null) {
            data = result.newsList;
        }
        return data;
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public void setSpecialHeader(AjaxCallback builder) {

    }

    /**
     * Gson fills newsList by field name from the reply.
     */
    class RealResult extends Result {
        List<Item> newsList;
    }


}
