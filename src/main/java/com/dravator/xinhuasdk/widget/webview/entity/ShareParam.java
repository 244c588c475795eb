/*
 * Holds the parameters of a share request: title and content for the text, url for the link and
 * imageUrl for the picture. It plays the same role as JsonShareInfo under other names and has no
 * type field; values are stored as given.
 */
package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Parameters of the page's share call (JsInterface.share).
 */
public class ShareParam {
    private String title;
    private String content;
    /** 分享链接 */
    private String url;
    /** 分享图片 */
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
