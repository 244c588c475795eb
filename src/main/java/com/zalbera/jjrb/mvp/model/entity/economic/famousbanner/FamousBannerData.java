package com.zalbera.jjrb.mvp.model.entity.economic.famousbanner;

/**
 * One banner of the famous-people page: its picture and title, and the famous person it opens.
 */
public class FamousBannerData {
    private String id;
    private String imgUrl;
    private String title;
    private String mediaId;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
