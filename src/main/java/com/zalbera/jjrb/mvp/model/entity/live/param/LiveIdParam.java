package com.zalbera.jjrb.mvp.model.entity.live.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * A request about one live, by its id.
 */
public class LiveIdParam extends BaseParam2 {
    private String liveId;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
