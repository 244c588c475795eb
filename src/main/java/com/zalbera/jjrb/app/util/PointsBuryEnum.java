/*
 * Pairs each points action with the numeric type code that PointBuryUtils puts into
 * PointsBuryParams.type, plus a label. The codes are not contiguous, so code and constant cannot
 * be derived from each other by position. READ_TIME's label from getName() also serves as its
 * daily-limit key.
 */
package com.zalbera.jjrb.app.util;

/**
1：登录
9：阅读数
12：阅读时长5分钟
13：查看广告
14：新闻点赞
15：新闻收藏
16：发表新闻评论
18：发表新闻评论被他人点赞
19：查看活动
20：参与活动
22：关注订阅号
25：新闻分享
 */

public enum PointsBuryEnum {

    DAILY_LOGIN(1, "登录"),
    READ_NEWS_NUM(9, "阅读数"),
    READ_TIME(12, "阅读时长5分钟"),
    READ_ADVERTISEMENT(13, "查看广告"),
    LIKE_NEWS(14, "新闻点赞"),
    NEWS_COLLECTED(15, "新闻收藏"),
    SUBMIT_COMMENT(16, "发表新闻评论"),
    CLICK_OTHER_COMMENT_LIKE(18, "发表新闻评论被他人点赞"),
    READ_ACTIVITY(19, "查看活动"),
    JOIN_ACTIVITY(20, "参与活动"),
    FOCUS_SUBSCRIBE(22, "关注订阅号"),
    SHARE_NEWS(25, "新闻分享");


    private String name;
    private int type;

    PointsBuryEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
