/*
 * Holds one news banner item: author, title, image and link strings, two timestamps kept as raw
 * strings, and the ints linkType, sort and status. Each accessor reads or writes one field
 * directly, with no parsing or validation.
 */
package com.zalbera.jjrb.mvp.model.entity.economic.newsbanner;

public class FamousBannerNewsData {

    private String author;
    /**
     * This contentId is separate from the contentId on BannerNewsJsonListData, and nothing in
     * these classes keeps the two in step.
     */
    private String contentId;
    /**
     * createTime and updateTime are plain strings, so no date format is checked or parsed here;
     * comparing them as times is left to the caller.
     */
    private String createTime;
    private String id;
    private String imgUrl;
    private String mediaId;
    private String otherUrl;
    private String siteId;
    private String title;
    private String updateTime;
    /**
     * The ints default to 0 when never set, so an unset sort, status or linkType reads the same as
     * an explicit 0.
     */
    private int linkType;
    private int sort;
    private int status;

    public String getAuthor() {
        return author;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getOtherUrl() {
        return otherUrl;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setOtherUrl(String otherUrl) {
        this.otherUrl = otherUrl;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
