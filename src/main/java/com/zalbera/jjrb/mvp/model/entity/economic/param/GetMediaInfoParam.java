/*
 * Carries a media id and a signature string on top of BaseParam2, both null until set; the
 * accessors store and return them unchanged, with no validation.
 */
package com.zalbera.jjrb.mvp.model.entity.economic.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

public class GetMediaInfoParam extends BaseParam2 {
    private String mediaId;
    private String signature;

    public String getMediaId() {
        return mediaId;
    }

    public String getSignature() {
        return signature;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
