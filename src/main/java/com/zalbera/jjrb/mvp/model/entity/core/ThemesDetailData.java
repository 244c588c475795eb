/*
 * Holds a theme or special-topic page: its id, name, level, memo, add time, background and
 * thumbnail images, two share URLs, comment status and count, and two NewsData lists, data_scroll
 * and data_news. It has only getters and setters, with no checks or copying, so each getter
 * returns the stored value or reference as it was last set.
 */
package com.zalbera.jjrb.mvp.model.entity.core;

import java.util.ArrayList;

/**
 * 专题
 */

public class ThemesDetailData {

    /**
     * A long like NewsNode's themeID, so getId can be passed to setThemeID without a narrowing
     * cast.
     */
    private long id;
    private String name;
    private int nlevel;
    private String memo;
    private String addtime;
    private String backgroundImage;
    private String unselectThumb;
    private String shareurl;
    /**
     * Kept separate from shareurl, so the getter for one never falls back to the other when that
     * one is null.
     */
    private String subcolumn_shareurl;
    private int commentStatus;
    private int commentCount;
    /**
     * Both NewsData lists stay null until set, and their getters return the stored lists
     * themselves, so callers should check for null before iterating.
     */
    private ArrayList<NewsData> data_scroll;
    private ArrayList<NewsData> data_news;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNlevel() {
        return nlevel;
    }

    public void setNlevel(int nlevel) {
        this.nlevel = nlevel;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getUnselectThumb() {
        return unselectThumb;
    }

    public void setUnselectThumb(String unselectThumb) {
        this.unselectThumb = unselectThumb;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getSubcolumn_shareurl() {
        return subcolumn_shareurl;
    }

    public void setSubcolumn_shareurl(String subcolumn_shareurl) {
        this.subcolumn_shareurl = subcolumn_shareurl;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public ArrayList<NewsData> getData_scroll() {
        return data_scroll;
    }

    public void setData_scroll(ArrayList<NewsData> data_scroll) {
        this.data_scroll = data_scroll;
    }

    public ArrayList<NewsData> getData_news() {
        return data_news;
    }

    public void setData_news(ArrayList<NewsData> data_news) {
        this.data_news = data_news;
    }

}
