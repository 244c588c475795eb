package com.dravator.statistics.impl;

/**
 * ID lists travel as one String. Any separator inside it is up to the caller.
 */
public interface IStatisticNews {
    /**
     * 曝光新闻事件
     * @param newIds 列表内所有的新闻ID
     */
    void showNews(String newIds, String cloumnId);

    /**
     * 点击新闻事件
     * @param newsId
     */
    void clickNews(String newsId,String cloumnId);

    /**
     * 点击banner事件
     * @param newsId
     */
    void clickBanner(String newsId,String cloumnId);

    /**
     * 曝光纸版事件
     * @param date
     */
    void showNewspaper(String date);
}
