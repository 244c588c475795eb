package com.zalbera.jjrb.mvp.model.entity.core.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * A page of lives: page number and size, the live state to list (1 preview, 2 living, 3 replay)
 * and the subscription whose lives are wanted. What is not set is not sent.
 */
public class RequestLiveListParam extends BaseParam2 {
    private Integer pageNum;
    private Integer pageSize;
    private Integer state;
    private Long subscribeId;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Long getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(long subscribeId) {
        this.subscribeId = subscribeId;
    }
}
