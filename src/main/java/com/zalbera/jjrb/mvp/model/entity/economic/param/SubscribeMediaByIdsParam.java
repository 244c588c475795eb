package com.zalbera.jjrb.mvp.model.entity.economic.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * Media accounts to follow at once, their ids joined by commas (subscribeMediaByIds).
 */
public class SubscribeMediaByIdsParam extends BaseParam2 {
    private String mediaIds;

    public String getMediaIds() {
        return mediaIds;
    }

    public void setMediaIds(String mediaIds) {
        this.mediaIds = mediaIds;
    }
}
