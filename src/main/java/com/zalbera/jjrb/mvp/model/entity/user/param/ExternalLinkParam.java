/*
 * Wraps one long channel id, fixed at construction and exposed by no accessor.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

public class ExternalLinkParam {
    private long channelId;

    public ExternalLinkParam(long channelId) {
        this.channelId = channelId;
    }

}
