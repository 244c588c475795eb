/*
 * Holds the paging query for push records. PushRecordPresenter.loadRecords fills all four fields,
 * with a fixed page size and site id, before passing it to the model.
 */
package com.prirovel.push.mvp.model.entity.param;

public class PushRecordParam {
    private int pageNum;
    /**
     * Rows per page; loadRecords always sets it to 20.
     */
    private int pageSize;
    private String reporterId;
    private String siteId;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getReporterId() {
        return reporterId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
