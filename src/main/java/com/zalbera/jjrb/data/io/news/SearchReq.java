/*
 * Searches news by keywords and returns one page of matching items. The keywords are encoded and,
 * with the page number and fixed page size of 20, placed in the query string, so params() returns
 * null. parse() stores the server's total in the total field that getTotalPage() reads, so page
 * counts are valid only after parsing. A builder of fifty mixed sample items is also kept, cycling
 * through picture-set, ad and normal types.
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

public class SearchReq extends Request<List<Item>> {

    String keywords;
    /**
     * No default here, unlike the other list requests; the constructor always sets it.
     */
    int page;
    int pageSize = 20;

    int total;

    public SearchReq(Context context, String keywords, int page) {
        super(context);
        this.keywords = keywords;
        this.page = page;
    }

    @Override
    public String getName() {
        return SearchReq.class.getSimpleName();
    }

    @Override
    public String url() {
        // Only keywords go through the inherited encode() before being joined into the query
        // string; page and pageSize are plain ints.
        return "http://www.news-daily.example" + "/service/searchNewsAction.do?keyword="+encode(keywords)+"&cpage=" + page + "&pageSize=" + pageSize;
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
        // With a null result, data stays null and total keeps its earlier value.
        if (result != null) {
            total = result.total;
            data = result.newsList;
        }
        return data;
    }

    public int getTotalPage() {
        return getTotalPage(total, pageSize);
    }

    /**
     * Builds fifty sample items whose kind depends on i: even i gives a picture set, 25 in all;
     * odd multiples of 3 (3, 9 up to 45) give an ad, 8 in all; the remaining 17 odd values give a
     * normal item.
     */
    private List<Item> testData() {
        List<Item> result = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            // Even indexes are checked first, so i = 6 is a picture set even though it is also a
            // multiple of 3.
            if (i % 2 == 0) {
                Item t = new Item();
                t.setTitle("昆明军迷穿美军制服祭飞虎队");
                t.setType("pic_set");
                t.setThumbs(new String[]{"http://img1.cache.netease.com/3g/2015/4/6/20150406122935487b4.jpg",
                        "http://img1.cache.netease.com/3g/2015/4/6/20150406122938b69f5.jpg",
                        "http://img5.cache.netease.com/3g/2015/4/6/20150406140730f05ac.jpg"});
                t.setcCount(13372);
                t.setType("pic_set");
                t.setDate(DateFormatter.parse("2015-04-06 12:27:30").getTime());
                t.setThumb("http://img5.cache.netease.com/3g/2015/4/6/20150406140730f05ac.jpg");
                result.add(t);
            } else if (i % 3 == 0) {
                Item t = new Item();
                t.setTitle("央视：创新伊利塑造全球品牌");
                t.setThumb("http://img1.126.net/channel4/019437/1080624_0409.jpg");
                t.setType("ad");
                t.setWebsite("http://3g.163.com/ntes/15/0409/17/AMPBCG350096400N.html");
                result.add(t);
            } else if (i % 2 == 1) {
                Item t = new Item();
                t.setTitle("香港\"反水客\"致内地旅客骤减");
                t.setType("normal");
                t.setSource("中国新闻网");
                t.setcCount(1234);
                t.setDigest("沙田等旺区人流明显减少，香港零售业恍如步入严冬。");
                t.setThumb("http://img1.cache.netease.com/3g/2015/4/6/20150406123405fb6dc.jpg");
                t.setDate(DateFormatter.parse("2015-04-06 12:09:00").getTime());
                result.add(t);
            }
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
        List<Item> newsList;
    }


}
