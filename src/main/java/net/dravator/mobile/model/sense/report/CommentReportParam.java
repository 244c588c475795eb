package net.dravator.mobile.model.sense.report;

/**
 * 评论参数
 */

public class CommentReportParam {

    /**
     * Unset fields keep Java defaults: 0 for the ids and null for the strings.
     */
    public long companyId; // 区县id
    public long reportId; // 报料id
    public String reviewer; // 评论人昵称
    public String userId; // 评论人id
    public String userType; // 评论人类型（1:系统用户，2:网媒用户）
    public String content; // 评论内容
    public long liveId; //直播那边传值过来 报料id

}
