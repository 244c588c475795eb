package com.zalbera.jjrb.mvp.model.entity.live;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * Counts one visit of a content: its id and its type as text (7 is a live).
 */
public class AddVisitParam extends BaseParam2 {
    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
