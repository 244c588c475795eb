/*
 * Describes one start-up ad entry: its image, title, links, timing and several int display codes.
 * Two boolean helpers read the 0/1 codes for full-screen display and external links. It implements
 * Serializable, so an instance can be written out with Java serialization.
 */
package com.zalbera.jjrb.mvp.model.entity.config;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives the stream id from the class's
 * shape; adding or removing fields makes earlier serialized copies unreadable.
 */
public class StartADData implements Serializable{

    /**
     * isFullScreen 0不全屏  1全屏
     * isLink 1 外链
     */

    private String describe;
    /**
     * Kept as a raw String; no parsing or comparison with the current time happens in this class.
     */
    private String endTime;
    /**
     * Typed as Object, so it holds whatever value the setter gets, and callers must cast it to use
     * it.
     */
    private Object hotWord;
    private Object hotwordId;
    private String hrefUrl;
    private String id;
    private String imgUrl;
    private int isAdv;
    private String newsId;
    private int openType;
    private int dumpType;
    private int showType;
    /**
     * A plain int with no unit conversion or bounds check here.
     */
    private int staySecond;
    private String title;
    private String detailUrl;
    /**
     * The field shares its name with the isFullScreen() method; Java keeps fields and methods in
     * separate namespaces, so both compile.
     */
    private int isFullScreen;
    private int isLink;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getDumpType() {
        return dumpType;
    }

    public void setDumpType(int dumpType) {
        this.dumpType = dumpType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Object getHotWord() {
        return hotWord;
    }

    public void setHotWord(Object hotWord) {
        this.hotWord = hotWord;
    }

    public Object getHotwordId() {
        return hotwordId;
    }

    public void setHotwordId(Object hotwordId) {
        this.hotwordId = hotwordId;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsAdv() {
        return isAdv;
    }

    public void setIsAdv(int isAdv) {
        this.isAdv = isAdv;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getStaySecond() {
        return staySecond;
    }

    public void setStaySecond(int staySecond) {
        this.staySecond = staySecond;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFullScreen() {
        // Only the exact value 1 counts as full screen; 0, 2 or -1 all lead to false.
        if (isFullScreen == 1) {
            return true;
        }
        return false;
    }

    public void setIsFullScreen(int isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    /**
     * Returns the raw int code, for callers that need the value itself rather than the boolean.
     */
    public int getIsFullScreen() {
        return isFullScreen;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }

    /**
     * Only isLink == 1 counts as an external link; any other value, 0 included, gives false.
     */
    public boolean isOutUrl() {
        return isLink == 1;
    }

    public int getIsLink() {
        return isLink;
    }
}
