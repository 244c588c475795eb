/*
 * Request parameters for the news list of one third-party channel: a page counter, the channel id,
 * a content category and a further type value, on top of JBaseCommParam's fields.
 */
package com.zalbera.jjrb.mvp.model.entity.subscribe;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class SubscribeNewsListParam extends JBaseCommParam {
    private int current;
    /**
     * 第三方资讯频道分类 0-全部 1-图文 2-视频 3-音频 4 -图集 5-文章
     */
    private int newsType;
    /**
     * 第三方资讯频道id
     */
    private long subscribeId;
    /**
     * Kept apart from newsType; the shown code only stores and returns it, and like the other ints
     * it defaults to 0.
     */
    private int type;

    public SubscribeNewsListParam(Context context) {
        super(context);
    }

    public int getCurrent() {
        return current;
    }

    public int getNewsType() {
        return newsType;
    }

    public long getSubscribeId() {
        return subscribeId;
    }

    public int getType() {
        return type;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setSubscribeId(long subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
