/*
 * Fetches one page of subscribable channels from the news service and parses the JSON reply into
 * Channel objects. The page number from the constructor and the fixed page size of 20 both go into
 * the query string, so params() returns null. parse() stores the server's total count in the total
 * field that getTotalPage() reads, so the page count is only meaningful after a response has been
 * parsed. A sample-list builder is also kept here, which drops channels already stored locally as
 * followed feed channels.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.db.ChannelDao;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.io.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetSubcriptionListReq extends Request<List<Channel>> {
    /**
     * Starts at 1 but the only constructor always replaces it; together with pageSize it is
     * written straight into the URL.
     */
    int page = 1;
    int pageSize = 20;

    /**
     * Total channel count reported by the server; stays 0 until parse() reads a non-null result.
     */
    int total;

    public GetSubcriptionListReq(Context context, int page) {
        super(context);
        this.page = page;
    }

    @Override
    public String getName() {
        return GetSubcriptionListReq.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.news-daily.example" + "/service/findChannelFeedAction.do?cpage=" + page + "&pageSize=" + pageSize;
    }

    @Override
    public HashMap<String, Object> params() {
        return null;
    }

    @Override
    public List<Channel> parse(String response) throws Exception {
        RealResult result = getFromGson(response, new TypeToken<RealResult>() {
        });

        List<Channel> data = null;
        // When no result comes back, data stays null and total keeps its previous value, so
        // callers get null rather than an empty list.
        if (result != null) {
            total = result.total;
            data = result.channelList;
        }
        return data;
    }

    public int getTotalPage() {
        return getTotalPage(total, pageSize);
    }

    /**
     * Builds five fixed sample channels with ids ending in 0 to 4, keeping only those whose id is
     * not already stored as a followed feed channel.
     */
    private List<Channel> test() {
        List<Channel> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Channel item = new Channel();
            item.setName("订阅号:" + i);
            item.setSummary("订阅号简介……");
            item.setFollowerCount(8888);
            item.setChannelType("feed");
            item.setId("subscriptions.id:" + i);
            item.setIcon("http://tp1.sinaimg.cn/5329838760/50/5711782453/1");
            if (!checkFollowed(item)) {
                data.add(item);
            }
        }

        return data;
    }

    /**
     * Runs the database query for channels of type feed on every call and reports a match by id
     * equality, so test() performs this query five times.
     */
    boolean checkFollowed(Channel item) {
        List<Channel> data = UserDbService.getInstance(context).getChannelAction().query(ChannelDao.Properties.ChannelType.eq("feed"));
        for (Channel i : data) {
            if (i.getId().equals(item.getId())) {
                return true;
            }
        }
        return false;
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
        List<Channel> channelList;
    }


}
