/*
 * Holds a list of news banner entries with a version string. getList returns the stored list
 * itself, so callers share the same list instance.
 */
package com.zalbera.jjrb.mvp.model.entity.economic.newsbanner;

import java.util.List;

public class BannerNewsJsonData {

    private List<BannerNewsJsonListData> list;
    private String version;

    public List<BannerNewsJsonListData> getList() {
        return list;
    }

    public String getVersion() {
        return version;
    }

    public void setList(List<BannerNewsJsonListData> list) {
        this.list = list;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
