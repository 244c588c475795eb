/*
 * Request body for liking a report: the company and report ids plus the liking user's name, id and
 * type. It has the same user fields as the comment request but no live id and no text. It is a
 * plain bean with no checks, so unset ids stay 0 and unset strings stay null.
 */
package com.dravator.live.entity.param;

/**
 * h5/comment/addLike.json 的参数: 给一条报道点赞
 */
public class NoahLiveReportLikeParam {
    private long companyId;
    private long reportId;
    private String reviewer;
    private String userId;
    private String userType;

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
