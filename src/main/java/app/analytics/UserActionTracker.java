package app.analytics;

/**
 * For methods taking docType, 0 means absent and the implementation omits doc_type. userRegister
 * and userLogin take no arguments.
 */
public interface UserActionTracker {
    //用户注册
    void userRegister();

    // 用户登录
    void userLogin();

    /* 订阅（公众号/视频号/媒体号等）
     * @param relatedId 订阅对象id
     * */
    void focus(String relatedId);

    /*取消订阅
     * @param relatedId 订阅对象id
     * */
    void cancelFocus(String relatedId);

    /**
     * 栏目点击
     * @param columnId 栏目编号
     * @param columnName 栏目名称
     */
    void clickColumn(String columnId, String columnName);

    //点赞文档
    void likeNews(String newsId);

    //点赞视频/直播
    void likeVideo(String newsId, int docType);

    /**
     * 分享
     * @param newsId 当前文章编号
     * @param toPlatform 渠道（微信，抖音，微博）
     */
    void share(String newsId, String toPlatform, int docType);

    /**
     * 收藏文稿
     * @param newsId 当前文章编号
     * @param docType 当前文档的类型
     */
    void collect(String newsId, int docType);

    /**
     * 评论
     * @param newsId 当前文章编号
     * @param content 评论内容
     * @param docType 当前文档的类型
     */
    void comment(String newsId, String content, int docType);
}
