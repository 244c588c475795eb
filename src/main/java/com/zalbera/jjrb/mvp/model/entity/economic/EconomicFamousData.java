/*
 * Response for the featured author page: the base result fields, a cover image path, and a list of
 * author items.
 */
package com.zalbera.jjrb.mvp.model.entity.economic;

import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import java.util.List;

public class EconomicFamousData extends BaseResult3 {
    private String coverPath;
    /**
     * Null until set; each item carries a path, an author record and banner JSON data.
     */
    private List<FamousItemData> mediaInfoVoList;

    public String getCoverPath() {
        return coverPath;
    }

    public List<FamousItemData> getMediaInfoVoList() {
        return mediaInfoVoList;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setMediaInfoVoList(List<FamousItemData> mediaInfoVoList) {
        this.mediaInfoVoList = mediaInfoVoList;
    }
}
