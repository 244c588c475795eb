package app.analytics;

/**
 * listIds is one String, not a list. It is sent unchanged, so callers choose how ids are joined.
 */
public interface NewsTracker {

    /**
     * 新闻展示
     * @param listIds 当前页面下所有展开的新闻id列表
     * @param columnId 当前页面所在栏目编号
     */
    void showNews(String listIds, String columnId);

    /**
     * 报纸展示
     * @param date 报纸日期
     */
    void showNewspaper(String date);

    /**
     * 新闻点击
     * @param newsId 被点击新闻编号
     * @param columnId 当前页面所在栏目编号
     */
    void clickNews(String newsId, String columnId);

    /**
     * 点击轮播banner新闻
     * @param newsId 被点击轮播新闻编号
     * @param columnId 当前页面所在栏目编号
     */
    void clickBannerNews(String newsId, String columnId);
}
