/*
 * Holds a list of banner entries with a version string. Both fields are plain mutable state that
 * stays null until set, and getList returns the stored list itself rather than a copy.
 */
package com.zalbera.jjrb.mvp.model.entity.economic.famousbanner;

import java.util.List;

public class FamousBannerJsonData {

    private List<FamousBannerJsonListData> list;
    private String version;

    public List<FamousBannerJsonListData> getList() {
        return list;
    }

    public String getVersion() {
        return version;
    }

    public void setList(List<FamousBannerJsonListData> list) {
        this.list = list;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
