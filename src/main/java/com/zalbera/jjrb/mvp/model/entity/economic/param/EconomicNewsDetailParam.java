package com.zalbera.jjrb.mvp.model.entity.economic.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * One article of a media account (getContentDetail).
 */
public class EconomicNewsDetailParam extends BaseParam2 {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
