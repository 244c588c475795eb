/*
 * Turns news-related callbacks into analytics events. Each method copies its arguments into a new
 * HashMap under fixed keys and passes it to the facade singleton's trackMap under a fixed event
 * name, which throws if the facade has not been initialized.
 */
package com.dravator.statistics.impl;

import com.dravator.statistics.XyStatisticUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * description:  统计-新闻
 */

public class StatisticNewsImpl implements IStatisticNews {

    @Override
    public void showNews(String newsListIds, String cloumnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("news_list_ids", newsListIds);
        // The column id is stored even when it is null, which is what the facade's one-argument
        // clickNews sends.
        map.put("column_id", cloumnId);
        XyStatisticUtils.build().trackMap("show_news", map);
    }

    @Override
    public void clickNews(String newsId, String cloumnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("news_id", newsId);
        map.put("column_id", cloumnId);
        XyStatisticUtils.build().trackMap("click_news", map);
    }

    @Override
    public void clickBanner(String newsId,String cloumnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("news_id", newsId);
        map.put("column_id", cloumnId);
        // Same keys as clickNews, but reported under a separate event name, so banner clicks and
        // list clicks are counted apart.
        XyStatisticUtils.build().trackMap("click_banner_news", map);
    }

    @Override
    public void showNewspaper(String date) {
        Map<String, Object> map = new HashMap<>();
        map.put("newspaper_date", date);
        XyStatisticUtils.build().trackMap("show_newspaper", map);
    }
}
