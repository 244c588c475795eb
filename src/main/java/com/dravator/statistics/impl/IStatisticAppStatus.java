package com.dravator.statistics.impl;

/**
 * In StatisticAppStatusImpl, docType 0 means the doc_type property is left out. So 0 can never be
 * reported as a real type. screenClick sends nothing.
 */
public interface IStatisticAppStatus {
    /**
     * 分屏事件
     *
     * @param contentId   进行分屏内容的ID
     * @param pageNum     阅读的页数号
     * @param consumeTime 阅读消耗的时间
     */
    void conmuseSplitScreen(String contentId, int pageNum, String consumeTime, int docType);

    /**
     * 文章页消耗时长
     * @param pageName
     * @param id
     * @param docType
     */
    void consumePage(String pageName, String id, int docType);

    /**此事件为无效事件
     * 屏幕点击事件
     * @param userId 用户ID
     * @param deviceId 设备ID
     * @param currentPageName 当前页面名称
     * @param navigationName 在哪个页面跳转的？ “跳转地址”
     * @param channelName 首页频道的名称
     * @param projectName 哪个项目下的？ 来源于项目配置
     * @param contentId 文章ID
     * @param componentId 如果点了分组？则传组件ID
     */
    void screenClick(String userId,String deviceId,String currentPageName,String navigationName,String channelName,String projectName,long contentId,String componentId);

}
