package com.zalbera.jjrb.mvp.model.entity.live.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * Books a live (or cancels the booking) for the signed-in user.
 */
public class AdvanceParam extends BaseParam2 {
    private String liveId;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
