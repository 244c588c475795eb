/*
 * Records search and advertising analytics events. Each method fills a new HashMap with its
 * arguments and passes it, with a fixed event name, to
 * StatisticsManager.getInstance().recordMapEvent. The methods keep no state and can be called in
 * any order.
 */
package app.analytics;

import com.dravator.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

public class SearchAdsTrackerImpl implements SearchAdsTracker{
    /**
     * 搜索内容埋点采集
     * @param searchType 搜索类型
     * @param searchContent 搜索内容
     */
    @Override
    public void trackSearch(int searchType, String searchContent) {
        Map<String, Object> event = new HashMap<>();
        event.put("search_type", searchType); //搜索类型
        event.put("search_content", searchContent);
        // A search is recorded under the event name click_search, with searchType boxed to an
        // Integer.
        StatisticsManager.getInstance().recordMapEvent("click_search", event);
    }

    /**
     * 广告展示
     * @param listIds  广告列表
     * @param position 广告版位编号
     */
    @Override
    public void showAds(String listIds, String position) {
        Map<String, Object> event = new HashMap<>();
        event.put("ads_list_ids", listIds);             //广告列表
        event.put("ads_position", position);            //广告版位编号
        StatisticsManager.getInstance().recordMapEvent("show_ads", event);
    }

    /**
     * 广告点击
     * @param adsId 广告编号
     * @param position 广告版位编号
     */
    @Override
    public void clickAds(String adsId, String position) {
        Map<String, Object> event = new HashMap<>();
        event.put("ads_id", adsId);                     //广告编号
        // showAds and clickAds both store the slot under the key ads_position, so ad shows and ad
        // clicks carry the position in the same field.
        event.put("ads_position", position);            //广告版位编号
        StatisticsManager.getInstance().recordMapEvent("click_ads", event);
    }
}
