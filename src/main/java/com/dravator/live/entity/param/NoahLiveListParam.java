/*
 * Request for one page of a company's live list; page is sent as set, so a caller that never sets
 * it sends 0.
 */
package com.dravator.live.entity.param;

/**
 * h5/live/getListByCompany.json 的参数: 单位 id 和页码 (从 1 开始)
 */
public class NoahLiveListParam {
    private long companyId;
    private int page;

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
