/*
 * Holds one entry of the message list as the server sends it. It has only getters, so every value
 * comes from deserialization, and the article list is handed out as stored.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

import java.util.List;

/**
 * A pushed message of the message centre. pushOfGroup 1 means it carried several articles.
 */
public class PushListItemData {

    private String title;
    private String content;
    private String pushTime;
    private int pushOfGroup;
    private List<NoahNewsEntity> newsInfoList;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPushTime() {
        return pushTime;
    }

    public int getPushOfGroup() {
        return pushOfGroup;
    }

    public List<NoahNewsEntity> getNewsInfoList() {
        return newsInfoList;
    }
}
