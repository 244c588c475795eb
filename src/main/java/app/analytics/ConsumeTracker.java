package app.analytics;

/**
 * consumePage takes pageName first and then contentId. Both are Strings, so swapped arguments
 * still compile.
 */
public interface ConsumeTracker {
    /**
     *  内容消费详情页埋点
     * @param consumeTitle: 文稿消费标题
     * @param consumeId: 文稿编号
     * @param columnId: 所属栏目编号
     * @param columnName: 所属栏目名称
     * @param customCode:
     * 	自定义字段 客户接入编号
     * 	自定义字段 客户版本
     * @param customValue:
     * 	自定义字段 客户数值
     * @param consumeDuration: 文稿消费时长
     * @param action: 文稿消费行为
     */
    void trackConsumeExtended(String consumeTitle, String consumeId,
        String columnId, String columnName, String customCode,  String customValue, long consumeDuration, String action);

    /**
     * 图集内容消费埋点
     * @param contentId 当前文章编号
     * @param pageNum 当前图片页码
     * @param minPassTime 当前页消费时长（单位：s）
     * @param docType 当前文档的类型
     */
    void consumeSplitScreen(String contentId, int pageNum, String minPassTime, int docType);

    /**
     * 文档页面停留时长
     * @param contentId 当前文章编号
     * @param docType 当前文档的类型
     * @param pageName 页面名称
     */
    void consumePage(String pageName,String contentId, int docType);

}
