/*
 * Request for one page of a live's reports; id is the live's id, and page is sent as set with no
 * bounds check.
 */
package com.dravator.live.entity.param;

/**
 * h5/report/getById.json 的参数: 现场 id 和页码 (从 1 开始)
 */
public class NoahLiveReportListParam {
    private long id;
    private int page;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
