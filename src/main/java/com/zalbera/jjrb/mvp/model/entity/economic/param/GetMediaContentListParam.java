package com.zalbera.jjrb.mvp.model.entity.economic.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;

/**
 * One page of the articles of a media account, of one of its columns when channelId is set
 * (content/getMediaContentList).
 */
public class GetMediaContentListParam extends BaseListParam {
    private String mediaId;
    private String channelId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
