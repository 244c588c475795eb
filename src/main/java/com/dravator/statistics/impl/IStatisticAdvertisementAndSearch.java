package com.dravator.statistics.impl;

/**
 * Implemented by StatisticAdvertisementAndSearchImpl. XyStatisticUtils forwards to that
 * implementation.
 */
public interface IStatisticAdvertisementAndSearch {

    /**
     * 搜索事件
     * @param searchType 搜索模态
     * @param searchContent 搜索内容
     */
    void clickSearch(int searchType, String searchContent);

    /**
     * 曝光广告事件
     * @param adslistIds
     * @param adsPosition
     */
    void showAds(String adslistIds, String adsPosition);

    /**
     * 点击广告
     * @param adsId
     * @param adsPosition
     */
    void clickAds(String adsId, String adsPosition);
}
