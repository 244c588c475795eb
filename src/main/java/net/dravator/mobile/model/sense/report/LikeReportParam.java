package net.dravator.mobile.model.sense.report;

/**
 * Request body for liking a report; unset ids stay 0 and strings stay null.
 */
public class LikeReportParam {
    public long companyId; // 区县id
    public long reportId; // 报料id
    public String userId; // 点赞人id
    public String userType; // 点赞人类型（1:系统用户，2:网媒用户）
    public String reviewer; //点赞人昵称
}
