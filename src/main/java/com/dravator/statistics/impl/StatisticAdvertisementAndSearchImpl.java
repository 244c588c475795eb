/*
 * Turns search and ad callbacks into analytics events. Each method puts its arguments into a new
 * HashMap under fixed snake_case keys and passes the map, with a fixed event name, to the facade
 * singleton's trackMap. A call therefore throws IllegalStateException if that singleton has not
 * been initialized.
 */
package com.dravator.statistics.impl;

import com.dravator.statistics.XyStatisticUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * description:  统计-广告和搜索
 */

public class StatisticAdvertisementAndSearchImpl implements IStatisticAdvertisementAndSearch {

    @Override
    public void clickSearch(int searchType, String searchContent) {
        Map<String, Object> map = new HashMap<>();
        // The int is autoboxed to Integer, so search_type is sent as a number rather than as text.
        map.put("search_type", searchType);
        map.put("search_content", searchContent);
        XyStatisticUtils.build().trackMap("click_search", map);
    }

    @Override
    public void showAds(String adslistIds, String adsPosition) {
        Map<String, Object> map = new HashMap<>();
        map.put("ads_list_ids", adslistIds);
        map.put("ads_position", adsPosition);
        XyStatisticUtils.build().trackMap("show_ads", map);
    }

    @Override
    public void clickAds(String adsId, String adsPosition) {
        Map<String, Object> map = new HashMap<>();
        map.put("ads_id", adsId);
        map.put("ads_position", adsPosition);
        XyStatisticUtils.build().trackMap("click_ads", map);
    }
}
