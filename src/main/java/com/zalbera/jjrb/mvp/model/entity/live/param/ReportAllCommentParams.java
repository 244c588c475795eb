/*
 * Carries page number, page size and reportId on top of BaseParam2; the int fields default to 0
 * until set.
 */
package com.zalbera.jjrb.mvp.model.entity.live.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

public class ReportAllCommentParams extends BaseParam2 {
    private int pageNum;
    private int pageSize;
    private String reportId;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getReportId() {
        return reportId;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * ReportAllCommentParams().setPageNum(1).setPageSize(20).setReportId(id).
     */
    public ReportAllCommentParams setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public ReportAllCommentParams setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ReportAllCommentParams setReportId(String reportId) {
        this.reportId = reportId;
        return this;
    }
}
