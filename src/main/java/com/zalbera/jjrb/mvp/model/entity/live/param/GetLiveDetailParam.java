package com.zalbera.jjrb.mvp.model.entity.live.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * Asks for the detail of one live, by its id.
 */
public class GetLiveDetailParam extends BaseParam2 {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
