/*
 * Pairs one FamousBannerNewsData payload with an id and a contentId string. It defines no equals
 * or hashCode, so instances compare by identity, unlike FamousBannerJsonListData.
 */
package com.zalbera.jjrb.mvp.model.entity.economic.newsbanner;

public class BannerNewsJsonListData {

    private String contentId;
    private FamousBannerNewsData data;
    private String id;

    public String getContentId() {
        return contentId;
    }

    public FamousBannerNewsData getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setData(FamousBannerNewsData data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }
}
