/*
 * Records user-action analytics events such as subscribing, column clicks, likes, shares,
 * collections and comments. Each is recorded by filling a new HashMap and passing it, with a fixed
 * event name, to StatisticsManager.getInstance().recordMapEvent. Registration and login take a
 * different path: they call setAccountName with a fixed string and build no map. The optional
 * doc_type is added only when docType is non-zero. No fields are kept, so the methods can be
 * called in any order.
 */
package app.analytics;

import com.dravator.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

public class UserActionTrackerImpl implements UserActionTracker {



    //用户注册
    @Override
    public void userRegister() {
        // The fixed string "user_register" is passed to setAccountName, and no event map is
        // recorded for registration.
        StatisticsManager.getInstance().setAccountName("user_register");
    }

    // 用户登录
    @Override
    public void userLogin() {
        // This works like userRegister but passes the string "user_login".
        StatisticsManager.getInstance().setAccountName("user_login");
    }

    /* 订阅（公众号/视频号/媒体号等）
     * @param relatedId 订阅对象id
     * */
    @Override
    public void focus(String relatedId) {
        Map<String, Object> event = new HashMap<>();
        // type is "subscribe" in both focus and cancelFocus. Only the event name, focus or
        // cancel_focus, tells subscribing from unsubscribing.
        event.put("type", "subscribe");
        event.put("related_id", relatedId);               // 用户关注
        StatisticsManager.getInstance().recordMapEvent("focus", event);
    }

    /*取消订阅
     * @param relatedId 订阅对象id
     * */
    @Override
    public void cancelFocus(String relatedId) {
        Map<String, Object> event = new HashMap<>();
        event.put("type", "subscribe");
        event.put("related_id", relatedId);
        StatisticsManager.getInstance().recordMapEvent("cancel_focus", event);
    }

    /**
     * 栏目点击
     * @param columnId 栏目编号
     * @param columnName 栏目名称
     */
    @Override
    public void clickColumn(String columnId, String columnName)
    {
        Map<String, Object> event = new HashMap<>();
        event.put("column_id", columnId);               //当前页面所在栏目编号
        event.put("column_name", columnName);     //当前页面所在栏目名称
        StatisticsManager.getInstance().recordMapEvent("click_column", event);
    }

    //点赞文档
    @Override
    public void likeNews(String newsId) {
        Map<String, Object> event = new HashMap<>();
        event.put("news_id", newsId);
        StatisticsManager.getInstance().recordMapEvent("like_news", event);
    }

    //点赞视频/直播
    @Override
    public void likeVideo(String newsId, int docType) {
        Map<String, Object> event = new HashMap<>();
        event.put("news_id", newsId);
        // With docType 0 the like_video event holds only news_id. With, say, docType 2 it holds
        // news_id and doc_type 2.
        if (docType != 0) {
            event.put("doc_type", docType);
        }
        StatisticsManager.getInstance().recordMapEvent("like_video", event);
    }

    /**
     * 分享
     * @param newsId 当前文章编号
     * @param toPlatform 渠道（微信，抖音，微博）
     */
    @Override
    public void share(String newsId, String toPlatform, int docType) {
        Map<String, Object> event = new HashMap<>();
        event.put("news_id", newsId);
        event.put("share_channel_id", toPlatform);                       //目标平台
        if (docType != 0) {
            event.put("doc_type", docType);
        }
        StatisticsManager.getInstance().recordMapEvent("share", event);
    }

    /**
     * 收藏文稿
     * @param newsId 当前文章编号
     * @param docType 当前文档的类型
     */
    @Override
    public void collect(String newsId, int docType) {
        Map<String, Object> event = new HashMap<>();
        event.put("news_id", newsId);
        if (docType != 0) {
            event.put("doc_type", docType);
        }
        StatisticsManager.getInstance().recordMapEvent("collect", event);

    }

    /**
     * 评论
     * @param newsId 当前文章编号
     * @param content 评论内容
     * @param docType 当前文档的类型
     */
    @Override
    public void comment(String newsId, String content, int docType) {
        Map<String, Object> event = new HashMap<>();
        event.put("news_id", newsId);
        // The comment text goes into the event as given, with no trimming or length limit applied
        // here.
        event.put("content", content);
        if (docType != 0) {
            event.put("doc_type", docType);
        }
        StatisticsManager.getInstance().recordMapEvent("comment", event);

    }
}
