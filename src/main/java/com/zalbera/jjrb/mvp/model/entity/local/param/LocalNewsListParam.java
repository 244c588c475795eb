/*
 * Request parameters for a paged list, built on JBaseCommParam, which needs a Context at
 * construction. Only current, areaName and searchContent can be changed. size and status are
 * final, with no getters or setters, so every instance carries 20 and 3. current defaults to 0
 * until setCurrent is called.
 */
package com.zalbera.jjrb.mvp.model.entity.local.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

/**
 * @FileName: com.zalbera.jjrb.mvp.model.entity.local.param.LocalNewsListParam.java
 * @Description: 区新闻列表参数类
 */

public class LocalNewsListParam extends JBaseCommParam {

    private int current;//页码
    /**
     * Final with an initializer, so no instance can change it; the page size stays 20 unless this
     * line is edited.
     */
    private final int size = 20;//条目
    private String areaName;//区名称
    private String searchContent;//检索内容
    private final int status = 3;//发布状态

    public String getAreaName() {
        return areaName;
    }

    public int getCurrent() {
        return current;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * No no-argument constructor exists, so every instance must be built with a Context, which
     * goes to the superclass.
     */
    public LocalNewsListParam(Context context) {
        super(context);
    }
}
