/*
 * Holds one economic news entry as plain mutable state: title and highlight text, summary and body
 * text, a link, media details, cover and share image strings, and int counters and flags. It
 * extends BaseResult3, so it carries that base class's state as well as these fields. Every
 * accessor reads or writes one field directly, with no checks or conversion. Values therefore come
 * back exactly as last set, nulls included. The only derived value is isSubscrie, which reduces
 * the isSubScribe int to a boolean.
 */
package com.zalbera.jjrb.mvp.model.entity.economic.news;

import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

public class EconomicNewsItemData extends BaseResult3{
    /**
     * Each String field stays null until its setter runs, and no getter substitutes a default.
     */
    private String description;
    private String duration;
    private String highlightAuthor;
    private String highlightTitle;
    private String id;
    private String mediaHeadImg;
    private String mediaId;
    private String mediaJob;
    private String mediaName;
    private String moVideoPath;
    private String personnalSign;
    private String publishTimeVo;
    private String shorttitle;
    private String title;
    private String txt;
    private String url;
    private String videoLength;
    /**
     * Image strings come in pairs, a plain name and an _s twin. The two members of a pair are set
     * and read independently, so one can be present while the other is null.
     */
    private String mCoverImg;
    private String mCoverImg1;
    private String mCoverImg1_s;
    private String mCoverImg2;
    private String mCoverImg2_s;
    private String mCoverImg3;
    private String mCoverImg3_s;
    private String mCoverImg_s;
    private String mSharePic;
    private String mSharePic_s;
    /**
     * Int fields default to 0 when never set, so a reader cannot tell an unset value from an
     * explicit 0.
     */
    private int commentCount;
    /**
     * contentType and linkType are plain ints with no constants or checks here, so any value set
     * is returned unchanged.
     */
    private int contentType;
    /**
     * isCollect, isComment, isPraise, isSubScribe and isVipAuthentication are stored as ints, not
     * booleans. Only isSubScribe has a boolean view (isSubscrie); the others are passed through
     * raw.
     */
    private int isCollect;
    private int isComment;
    private int isPraise;
    private int isSubScribe;
    private int isVipAuthentication;
    private int linkType;
    private int mListpattern;
    private int praiseCount;
    private int voicebroadcast;

    /**
     * Getters return the stored field as is: null for an unset String and 0 for an unset int.
     */
    public int getCommentCount() {
        return commentCount;
    }

    public int getContentType() {
        return contentType;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getHighlightAuthor() {
        return highlightAuthor;
    }

    public String getHighlightTitle() {
        return highlightTitle;
    }

    public String getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsPraise() {
        return isPraise;
    }

    /**
     * Returns the raw int; isSubscrie gives the same value reduced to a boolean.
     */
    public int getIsSubScribe() {
        return isSubScribe;
    }

    public int getIsVipAuthentication() {
        return isVipAuthentication;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getMediaHeadImg() {
        return mediaHeadImg;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaJob() {
        return mediaJob;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMoVideoPath() {
        return moVideoPath;
    }

    public String getPersonnalSign() {
        return personnalSign;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getPublishTimeVo() {
        return publishTimeVo;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTxt() {
        return txt;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public int getVoicebroadcast() {
        return voicebroadcast;
    }

    /**
     * Accessors for m-prefixed fields keep the lower-case m right after get or set, so callers
     * must use these exact spellings.
     */
    public String getmCoverImg() {
        return mCoverImg;
    }

    public String getmCoverImg1() {
        return mCoverImg1;
    }

    public String getmCoverImg1_s() {
        return mCoverImg1_s;
    }

    public String getmCoverImg2() {
        return mCoverImg2;
    }

    public String getmCoverImg2_s() {
        return mCoverImg2_s;
    }

    public String getmCoverImg3() {
        return mCoverImg3;
    }

    public String getmCoverImg3_s() {
        return mCoverImg3_s;
    }

    public String getmCoverImg_s() {
        return mCoverImg_s;
    }

    public int getmListpattern() {
        return mListpattern;
    }

    public String getmSharePic() {
        return mSharePic;
    }

    public String getmSharePic_s() {
        return mSharePic_s;
    }

    /**
     * True only when isSubScribe is exactly 1. Values of 0, 2 or any negative number, and an unset
     * field (0), all give false. For example, setIsSubScribe(1) makes this return true, while
     * setIsSubScribe(2) makes it return false.
     */
    public boolean isSubscrie(){
        return isSubScribe == 1;
    }

    /**
     * Setters assign the argument as is with no validation; null Strings and any int value,
     * negatives included, are accepted.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHighlightAuthor(String highlightAuthor) {
        this.highlightAuthor = highlightAuthor;
    }

    public void setHighlightTitle(String highlightTitle) {
        this.highlightTitle = highlightTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * Of all values, only 1 makes isSubscrie return true.
     */
    public void setIsSubScribe(int isSubScribe) {
        this.isSubScribe = isSubScribe;
    }

    public void setIsVipAuthentication(int isVipAuthentication) {
        this.isVipAuthentication = isVipAuthentication;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setMediaHeadImg(String mediaHeadImg) {
        this.mediaHeadImg = mediaHeadImg;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaJob(String mediaJob) {
        this.mediaJob = mediaJob;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setMoVideoPath(String moVideoPath) {
        this.moVideoPath = moVideoPath;
    }

    public void setPersonnalSign(String personnalSign) {
        this.personnalSign = personnalSign;
    }

    /**
     * Counts are stored as given; nothing keeps praiseCount or commentCount non-negative or in
     * step with isPraise and isComment.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public void setVoicebroadcast(int voicebroadcast) {
        this.voicebroadcast = voicebroadcast;
    }

    public void setmCoverImg(String mCoverImg) {
        this.mCoverImg = mCoverImg;
    }

    public void setmCoverImg1(String mCoverImg1) {
        this.mCoverImg1 = mCoverImg1;
    }

    public void setmCoverImg1_s(String mCoverImg1_s) {
        this.mCoverImg1_s = mCoverImg1_s;
    }

    public void setmCoverImg2(String mCoverImg2) {
        this.mCoverImg2 = mCoverImg2;
    }

    public void setmCoverImg2_s(String mCoverImg2_s) {
        this.mCoverImg2_s = mCoverImg2_s;
    }

    public void setmCoverImg3(String mCoverImg3) {
        this.mCoverImg3 = mCoverImg3;
    }

    public void setmCoverImg3_s(String mCoverImg3_s) {
        this.mCoverImg3_s = mCoverImg3_s;
    }

    public void setmCoverImg_s(String mCoverImg_s) {
        this.mCoverImg_s = mCoverImg_s;
    }

    /**
     * Stored as given; no range check limits it to a fixed set of patterns.
     */
    public void setmListpattern(int mListpattern) {
        this.mListpattern = mListpattern;
    }

    public void setmSharePic(String mSharePic) {
        this.mSharePic = mSharePic;
    }

    public void setmSharePic_s(String mSharePic_s) {
        this.mSharePic_s = mSharePic_s;
    }
}
