/*
 * Request parameters for a topic detail, adding a related id to the base parameters.
 */
package com.zalbera.jjrb.mvp.model.entity.core.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam;

/**
 * @describe：专题详情参数
 */

public class ThemesDetailParam extends BaseParam {

    private long relid;

    public long getRelid() {
        return relid;
    }

    public void setRelid(long relid) {
        this.relid = relid;
    }
}
