/*
 * Bundles content, liveId and reportId into an object that extends BaseParam2; besides the three
 * fields and their accessors it has no behaviour of its own.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

public class ReportCommentAndLikeParam extends BaseParam2 {
    private String content;
    private String liveId;
    private String reportId;

    /**
     * Stores the three strings as given, with no null or empty checks; the setters can replace any
     * of them later.
     */
    public ReportCommentAndLikeParam(Context context, String content, String liveId,
                                     String reportId) {
        this.content = content;
        this.liveId = liveId;
        this.reportId = reportId;
    }

    public String getContent() {
        return content;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getReportId() {
        return reportId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
