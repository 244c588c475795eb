/*
 * Records news and newspaper analytics events. Each method puts its arguments into a new HashMap
 * under fixed keys and hands it, with an event name, to
 * StatisticsManager.getInstance().recordMapEvent. No fields are shared between calls.
 */
package app.analytics;

import com.dravator.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

public class NewsTrackerImpl implements NewsTracker {

    @Override
    public void showNews(String listIds, String columnId) {
        Map<String, Object> event = new HashMap<>();
        event.put("news_list_ids", listIds);             //当前栏目下所有展开的新闻id列表
        event.put("column_id", columnId);                 //所属栏目
        StatisticsManager.getInstance().recordMapEvent("show_news", event);
    }

    @Override
    public void showNewspaper(String date) {
        Map<String, Object> event = new HashMap<>();
        // The date String goes in as given, with no parsing or format check.
        event.put("newspaper_date", date);             //报纸日期
        StatisticsManager.getInstance().recordMapEvent("show_newspaper", event);
    }

    @Override
    public void clickNews(String newsId, String columnId) {
        Map<String, Object> event = new HashMap<>();
        event.put("news_id", newsId);
        event.put("column_id", columnId);
        StatisticsManager.getInstance().recordMapEvent("click_news", event);
    }

    @Override
    public void clickBannerNews(String newsId, String columnId) {
        Map<String, Object> event = new HashMap<>();
        event.put("news_id", newsId);
        event.put("column_id", columnId);
        // The map built here matches clickNews key for key. Only the event name click_banner_news
        // tells the two apart.
        StatisticsManager.getInstance().recordMapEvent("click_banner_news", event);

    }
}
