/*
 * Holds a nextStartId string for a system notice list request. It is null until setNextStartId is
 * called.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

public class SystemNoticeListParam {
    private String nextStartId;

    public String getNextStartId() {
        return nextStartId;
    }

    public void setNextStartId(String nextStartId) {
        this.nextStartId = nextStartId;
    }
}
