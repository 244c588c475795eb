/*
 * Turns app-status callbacks into analytics events by filling a new HashMap under fixed keys and
 * passing it to the facade singleton's trackMap. Null ids are still stored under their keys. A
 * docType of 0 leaves doc_type out.
 */
package com.dravator.statistics.impl;

import com.dravator.statistics.XyStatisticUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * description:  统计-APP状态
 */

public class StatisticAppStatusImpl implements IStatisticAppStatus {


    @Override
    public void conmuseSplitScreen(String contentId, int pageNum, String consumeTime, int docType) {
        Map<String, Object> map = new HashMap<>();
        map.put("content_id", contentId);
        map.put("page_num", pageNum);
        map.put("consume_time", consumeTime);
        // 0 means unset: for example, consumePage("home") on the facade arrives here as ("home",
        // null, 0) and sends only page_name plus a null content_id.
        if (docType != 0) {
            map.put("doc_type", docType);
        }
        XyStatisticUtils.build().trackMap("conmuse_split_screen", map);
    }

    @Override
    public void consumePage(String pageName, String id, int docType) {
        Map<String, Object> map = new HashMap<>();
        map.put("page_name", pageName);
        map.put("content_id", id);
        if (docType != 0) {
            map.put("doc_type", docType);
        }
        XyStatisticUtils.build().trackMap("consume_page", map);
    }

    /**
     * Empty: no event is sent and no map is built.
     */
    @Override
    public void screenClick(String userId, String deviceId, String currentPageName, String navigationName, String channelName, String projectName, long contentId, String componentId) {

    }
}
