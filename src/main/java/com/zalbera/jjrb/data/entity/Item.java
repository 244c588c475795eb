/*
 * Serializable bean for one list entry, filled through setters; being Serializable lets an Item be
 * put into a Bundle or Intent extra. The String fields start null, while date and cCount are
 * primitives and read 0 until set.
 */
package com.zalbera.jjrb.data.entity;

import java.io.Serializable;

/**
 * 列表中的一条：新闻、活动等。url 是它打开的网页。
 */
public class Item implements Serializable {

    private String id;
    private String type;
    private String title;
    private String digest;
    private String thumb;
    private String url;
    private String tag;
    private String channelId;
    /**
     * date is a primitive long, so a value that was never set cannot be told apart from 0.
     */
    private long date;
    private int cCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * The accessor names keep the field's lowercase c, so callers use getcCount and setcCount,
     * unlike getCCount on FavoriteNews.
     */
    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        this.cCount = cCount;
    }
}
