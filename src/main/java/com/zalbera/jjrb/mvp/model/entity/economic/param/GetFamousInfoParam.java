package com.zalbera.jjrb.mvp.model.entity.economic.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * Profile of one media account or famous person (getMediaInfo).
 */
public class GetFamousInfoParam extends BaseParam2 {
    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
