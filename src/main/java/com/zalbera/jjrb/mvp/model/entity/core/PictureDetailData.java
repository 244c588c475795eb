/*
 * Holds the detail of a picture-gallery article: its id, text, sharing and source fields, several
 * integer flags and counts, and photolist, the ordered PictureDetailItem entries for each picture.
 * It has only getters and setters, with no checks or conversions, so every value is returned
 * exactly as it was last set.
 */
package com.zalbera.jjrb.mvp.model.entity.core;

import java.util.ArrayList;

public class PictureDetailData {

    /**
     * The id is a String here, while ThemesDetailData keeps its id as a long.
     */
    private String id;
    private String topic;
    private String summary;
    /**
     * Unset int fields read as 0, and unset String fields read as null.
     */
    private int showtype;
    private int opentype;
    private String docSource;
    private int newstype;
    private int comment;
    private String shareurl;
    private int allowask;
    private int commentStatus;
    private int clicks;
    private int iscollect;
    /**
     * Stays null until set; the getter returns the stored list itself, so changes made by a caller
     * are seen by every other holder of this object.
     */
    private ArrayList<PictureDetailItem> photolist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public int getOpentype() {
        return opentype;
    }

    public void setOpentype(int opentype) {
        this.opentype = opentype;
    }

    public String getDocSource() {
        return docSource;
    }

    public void setDocSource(String docSource) {
        this.docSource = docSource;
    }

    public int getNewstype() {
        return newstype;
    }

    public void setNewstype(int newstype) {
        this.newstype = newstype;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public int getAllowask() {
        return allowask;
    }

    public void setAllowask(int allowask) {
        this.allowask = allowask;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public ArrayList<PictureDetailItem> getPhotolist() {
        return photolist;
    }

    public void setPhotolist(ArrayList<PictureDetailItem> photolist) {
        this.photolist = photolist;
    }

}
