package com.zalbera.jjrb.mvp.model.entity.live;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * Asks for the comment and like counts of one on-site report.
 */
public class ReportCommentListParam extends BaseParam2 {
    private String reportId;

    public ReportCommentListParam(String reportId) {
        this.reportId = reportId;
    }

    public String getReportId() {
        return reportId;
    }
}
