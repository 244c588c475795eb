/*
 * Plain holder of the two string ids that a collect or uncollect request sends, with a getter and
 * a setter for each and no checks.
 */
package com.zalbera.jjrb.mvp.model.entity.economic.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * Collect or uncollect one article of a media account (content/addCollect, content/delCollect).
 */
public class CollectNewsParam extends BaseParam2 {
    /**
     * The account that owns the article; it stays null until set.
     */
    private String mediaId;
    private String contentId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
