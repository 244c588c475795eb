package app.analytics;

/**
 * Each call records one event; SearchAdsTrackerImpl sends it through StatisticsManager.
 */
public interface SearchAdsTracker {
    /**
     * 搜索内容埋点采集
     * @param searchType 搜索类型
     * @param searchContent 搜索内容
     */
    void trackSearch(int searchType, String searchContent);

    /**
     * 广告展示
     * @param listIds  广告列表
     * @param position 广告版位编号
     */
    void showAds(String listIds, String position);

    /**
     * 广告点击
     * @param adsId 广告编号
     * @param position 广告版位编号
     */
    void clickAds(String adsId, String position);
}
