/*
 * Carries what the page wants shared: title, desc and link for the text, imgUrl for the picture,
 * and a type string. It plays the same role as ShareParam under other field names and adds type;
 * nothing here checks or converts a value, so nulls pass through.
 */
package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Parameters of the page's share call (XyJavaScriptInterface).
 */
public class JsonShareInfo {
    private String title;
    private String desc;
    private String link;
    private String imgUrl;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
