/*
 * Serializable bean for one special topic with a getter and setter per field and no other logic;
 * unset fields stay null. Serializing it also serializes every SpecialColumnEntity in
 * specialColumn, and through them their news lists, so those item types must be serializable too.
 */
package com.zalbera.jjrb.mvp.model.JEntity.core;

import java.io.Serializable;
import java.util.List;

/**
 * A special topic (special/detail): title, description, share address and image, and its columns.
 */
public class SpecialDetailEntity implements Serializable {
    private String id;
    private String title;
    private String description;
    private String shareUrl;
    private String shareImage;
    /**
     * Kept in the order the setter receives it; the class neither sorts nor removes duplicate
     * columns, and a null list must be checked before iterating.
     */
    private List<SpecialColumnEntity> specialColumn;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public List<SpecialColumnEntity> getSpecialColumn() {
        return specialColumn;
    }

    public void setSpecialColumn(List<SpecialColumnEntity> specialColumn) {
        this.specialColumn = specialColumn;
    }
}
