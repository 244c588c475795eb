/*
 * Serializable holder for one gallery entry's data, filled through its setters and read through
 * the matching getters, with no logic of its own. Java serialization writes every non-null field,
 * so serializing an entry succeeds only if its AdvertisementEntity is null or itself serializable.
 */
package com.zalbera.jjrb.mvp.model.JEntity.core;

import com.zalbera.jjrb.mvp.model.entity.config.AdvertisementEntity;

import java.io.Serializable;

/**
 * One picture of a photo gallery (news/atlas): address and caption; the last page of a gallery
 * may be an advertisement.
 */
public class AtlasEntity implements Serializable {
    private String id;
    private String imgUrl;
    private String description;
    /**
     * Stays null until setAdvertisementEntity is called, and nothing here ties it to imgUrl or
     * description, so a caller must check it before treating the entry as an advertisement.
     */
    private AdvertisementEntity advertisementEntity;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public AdvertisementEntity getAdvertisementEntity() {
        return advertisementEntity;
    }

    public void setAdvertisementEntity(AdvertisementEntity advertisementEntity) {
        this.advertisementEntity = advertisementEntity;
    }
}
