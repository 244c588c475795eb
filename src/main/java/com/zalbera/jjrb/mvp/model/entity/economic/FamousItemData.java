/*
 * One item in the featured author list, pairing a path with an author record and banner news JSON
 * data.
 */
package com.zalbera.jjrb.mvp.model.entity.economic;

import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.BannerNewsJsonData;

/**
 * 金记者item实体类
 */
public class FamousItemData {
    private String path;
    /**
     * The accessors keep the field's capitalised name: getTMpMediaApiVo and setTMpMediaApiVo.
     */
    private FamousListData TMpMediaApiVo;
    /**
     * Null until setJsonData is called or a response fills it.
     */
    private BannerNewsJsonData jsonData;

    public BannerNewsJsonData getJsonData() {
        return jsonData;
    }

    public String getPath() {
        return path;
    }

    public FamousListData getTMpMediaApiVo() {
        return TMpMediaApiVo;
    }

    public void setJsonData(BannerNewsJsonData jsonData) {
        this.jsonData = jsonData;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTMpMediaApiVo(FamousListData TMpMediaApiVo) {
        this.TMpMediaApiVo = TMpMediaApiVo;
    }
}
