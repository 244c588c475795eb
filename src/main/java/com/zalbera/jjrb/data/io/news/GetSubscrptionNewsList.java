/*
 * Fetches one page of news items for a single subscription channel, given by the id passed to the
 * constructor along with the page number. The channel id, page and fixed page size of 20 all go
 * into the query string, so params() returns null. parse() copies the server's total into the
 * total field that getTotalPage() uses, so read the page count only after a response has been
 * parsed.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class GetSubscrptionNewsList extends Request<List<Item>> {
    int page = 1;
    int pageSize = 20;

    String id;
    int total;

    public GetSubscrptionNewsList(Context context,String id,int page) {
        super(context);
        this.id = id;
        this.page = page;
    }

    @Override
    public String getName() {
        return GetSubscrptionNewsList.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.news-daily.example" + "/service/findFeedNewsAction.do?channelId="+id+"&cpage=" + page + "&pageSize=" + pageSize;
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
        // A null result returns null and leaves total at its earlier value.
        if (result != null) {
            total = result.total;
            data = result.newsList;
        }
        return data;
    }

    public int getTotalPage() {
        return getTotalPage(total, pageSize);
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public void setSpecialHeader(AjaxCallback builder) {

    }

    /**
     * Gson fills total and newsList by field name from the reply, so renaming either field stops
     * it being read.
     */
    class RealResult extends Result {
        int total;
        List<Item> newsList;
    }


}
