/*
 * Wraps a list of SystemNoticeItemData with a nextStartId string. Both are stored as given and
 * stay null until set, so callers should expect a null list.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

import java.util.List;

public class SystemNoticeResponse {
    private String nextStartId;
    private List<SystemNoticeItemData> voList;

    public String getNextStartId() {
        return nextStartId;
    }

    public List<SystemNoticeItemData> getVoList() {
        return voList;
    }

    public void setNextStartId(String nextStartId) {
        this.nextStartId = nextStartId;
    }

    public void setVoList(List<SystemNoticeItemData> voList) {
        this.voList = voList;
    }
}
