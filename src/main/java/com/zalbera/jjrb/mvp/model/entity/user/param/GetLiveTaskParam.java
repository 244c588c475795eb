package com.zalbera.jjrb.mvp.model.entity.user.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;

/**
 * The reporter's live tasks, a page at a time (pageNum, keyword of BaseListParam).
 */
public class GetLiveTaskParam extends BaseListParam {

    private String reporterId;

    public String getReporterId() {
        return reporterId;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }
}
