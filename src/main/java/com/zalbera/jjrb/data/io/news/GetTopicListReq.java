/*
 * Fetches one page of topics as Item objects, with the page number from the constructor and a
 * fixed page size of 20 in the query string. parse() saves the server's total in the total field,
 * and getTotalPage() turns it into a page count with its own rounding-up division, so call it
 * after parsing. A builder of twenty identical sample topics is also kept here.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.DateFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetTopicListReq extends Request<List<Item>> {
    int page = 1;
    int pageSize = 20;

    int total;

    public GetTopicListReq(Context context, int page) {
        super(context);
        this.page = page;
    }

    @Override
    public String getName() {
        return GetTopicListReq.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.news-daily.example" + "/service/findTopicAction.do?cpage=" + page + "&pageSize=" + pageSize;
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
        if (result != null) {
            // total is only updated from a non-null result; otherwise it keeps its earlier value
            // and the method returns null.
            total = result.total;
            data = result.topicList;
        }
        return data;
    }

    public int getTotalPage() {
        // Float division then ceiling rounds any partial page up: total 45 gives 45 / 20 = 2.25,
        // so 3 pages; total 40 gives exactly 2; total 0 gives 0.
        return (int) Math.ceil((float) total / pageSize);
    }

    /**
     * Builds twenty sample topics with ids topic0 to topic19, identical otherwise, each dated from
     * the same fixed string parsed by DateFormatter and stored as its getTime() value.
     */
    private List<Item> testData() {
        List<Item> result = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
              Item t = new Item();
                t.setId("topic"+i);
                t.setTitle("专题标题" + i);
                t.setThumb("http://img1.126.net/channel4/019437/1080624_0409.jpg");
                t.setDigest("digest.....");
                t.setcCount(13372);
                t.setType("topic");
                t.setDate(DateFormatter.parse("2015-04-06 12:27:30").getTime());

            result.add(t);
        }
        return result;
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public void setSpecialHeader(AjaxCallback builder) {

    }

    class RealResult extends Result {
        int total;
        List<Item> topicList;
    }


}
