package com.zalbera.jjrb.mvp.model.JEntity.core.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * The id of a special topic (special/detail).
 */
public class SpecialDetailParam extends BaseParam2 {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
