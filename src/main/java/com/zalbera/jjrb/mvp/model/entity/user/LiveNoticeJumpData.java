/*
 * Values that describe a live item to open: a detail JSON path, a live id, a reporter id and an
 * integer style. The class only stores them; nothing here reads or checks them.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

public class LiveNoticeJumpData {
    private String detailJsonPath;
    private String liveId;
    /**
     * The only numeric field; it defaults to 0 until set.
     */
    private int liveStyle;
    private String reporterId;

    public String getDetailJsonPath() {
        return detailJsonPath;
    }

    public String getLiveId() {
        return liveId;
    }

    public int getLiveStyle() {
        return liveStyle;
    }

    public String getReporterId() {
        return reporterId;
    }

    public void setDetailJsonPath(String detailJsonPath) {
        this.detailJsonPath = detailJsonPath;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveStyle(int liveStyle) {
        this.liveStyle = liveStyle;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }
}
