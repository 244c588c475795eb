/*
 * Describes one picture of a preview list by its title and image URL; both are plain strings with
 * no checks and may be null.
 */
package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * One picture of the page's previewImage list.
 */
public class JsonPicInfo {
    private String imgTitle;
    private String imgUrl;

    public String getImgTitle() {
        return imgTitle;
    }

    public void setImgTitle(String imgTitle) {
        this.imgTitle = imgTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
