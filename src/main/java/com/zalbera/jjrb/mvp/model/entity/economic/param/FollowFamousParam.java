package com.zalbera.jjrb.mvp.model.entity.economic.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * Follow or unfollow one media account (addSubscribe / delSubscribe).
 */
public class FollowFamousParam extends BaseParam2 {
    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
