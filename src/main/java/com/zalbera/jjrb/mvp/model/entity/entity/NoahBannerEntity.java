/*
 * Plain data holder for one carousel banner: four string fields with a getter and a setter each.
 * Nothing is checked, so any field stays null if the source leaves it out.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

/**
 * One banner of a carousel header: its title, its image and the link it opens.
 */
public class NoahBannerEntity {
    private String id;
    private String title;
    private String imageUrl;
    private String linkUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The address the banner opens; it may be null.
     */
    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
