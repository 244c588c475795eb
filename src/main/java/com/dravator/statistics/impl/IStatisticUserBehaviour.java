package com.dravator.statistics.impl;

/**
 * StatisticUserBehaviourImpl treats docType 0 as "no type" and omits it. userLogin and
 * userRegister send events without any property map.
 */
public interface IStatisticUserBehaviour {
    /**
     * 栏目点击事件
     * @param columnId 栏目ID
     * @param columnName 栏目名称
     */
    void clickColumn(String columnId, String columnName);

    /**
     * 登录事件
     * 若要统计3方的，则用其它手动上传事件，xy 相关登录事件仅用作用户自己登录的
     */
    void userLogin();

    /**
     * 注册事件
     * 若要统计3方的，则用其它手动上传事件，xy 相关注册事件仅用作用户自己注册的
     */
    void userRegister();

    /**
     * 点赞事件
     * @param newsId
     * @param docType
     */
    void likeVideo(String newsId, int docType);

    /**
     * 评论事件
     * @param newsId
     * @param content
     * @param docType
     */
    void comment(String newsId, String content, int docType);

    /**
     * 收藏事件
     * @param newsId
     * @param docType
     */
    void collect(String newsId, int docType);

    /**
     * 分享事件
     * @param newsId
     * @param shareChannelId
     * @param docType
     */
    void share(String newsId, String shareChannelId, int docType);
}
