/*
 * Turns user-action callbacks into analytics events through the facade singleton. Actions with
 * arguments go through trackMap with a new HashMap keyed in snake_case. Login and register go
 * through track with no properties. Each call throws if the facade has not been initialized.
 */
package com.dravator.statistics.impl;

import com.dravator.statistics.XyStatisticUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * description:  统计-用户行为
 */

public class StatisticUserBehaviourImpl implements IStatisticUserBehaviour {
    @Override
    public void clickColumn(String columnId, String columnName) {
        Map<String, Object> map = new HashMap<>();
        map.put("column_id", columnId);
        map.put("column_name", columnName);
        XyStatisticUtils.build().trackMap("click_column", map);
    }

    @Override
    public void userLogin() {
        // Sends the bare event name with no properties.
        XyStatisticUtils.build().track("user_login");
    }

    @Override
    public void userRegister() {
        XyStatisticUtils.build().track("user_register");
    }

    @Override
    public void likeVideo(String newsId, int docType) {
        Map<String, Object> map = new HashMap<>();
        map.put("news_id", newsId);
        // docType 0 omits the key: likeVideo("42", 0) sends only news_id, while likeVideo("42", 2)
        // also sends doc_type 2.
        if(docType !=0){
            map.put("doc_type", docType);
        }
        XyStatisticUtils.build().trackMap("like_video", map);
    }

    @Override
    public void comment(String newsId, String content, int docType) {
        Map<String, Object> map = new HashMap<>();
        map.put("news_id", newsId);
        // The comment text is stored as given, including null, with no length limit applied here.
        map.put("content", content);
        if(docType !=0){
            map.put("doc_type", docType);
        }
        XyStatisticUtils.build().trackMap("comment", map);
    }

    @Override
    public void collect(String newsId, int docType) {
        Map<String, Object> map = new HashMap<>();
        map.put("news_id", newsId);
        if(docType !=0){
            map.put("doc_type", docType);
        }
        XyStatisticUtils.build().trackMap("collect", map);
    }

    @Override
    public void share(String newsId, String shareChannelId, int docType) {
        Map<String, Object> map = new HashMap<>();
        map.put("news_id", newsId);
        // The channel id is stored even when it is null. The doc_type rule below matches the other
        // actions in this class.
        map.put("share_channel_id", shareChannelId);
        if(docType !=0){
            map.put("doc_type", docType);
        }
        XyStatisticUtils.build().trackMap("share", map);
    }
}
