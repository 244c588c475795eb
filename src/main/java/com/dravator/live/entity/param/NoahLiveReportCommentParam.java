/*
 * Request body for adding a comment to a report. It carries the company, live and report ids, the
 * text, and who wrote it as a reviewer name, user id and user type. It is a plain bean with no
 * checks, so unset ids stay 0 and unset strings stay null.
 */
package com.dravator.live.entity.param;

/**
 * h5/comment/addComment.json 的参数: 评论一条报道
 */
public class NoahLiveReportCommentParam {
    private long companyId;
    /**
     * The live id is what this request has over the like request, so a comment names both its
     * report and the live that report belongs to.
     */
    private long liveId;
    private long reportId;
    private String content;
    private String reviewer;
    private String userId;
    private String userType;

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
