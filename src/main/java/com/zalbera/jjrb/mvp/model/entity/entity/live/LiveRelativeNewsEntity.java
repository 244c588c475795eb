package com.zalbera.jjrb.mvp.model.entity.entity.live;

import java.io.Serializable;

/**
 * A news item related to a live broadcast, as listed by the live comment page (getLiveCommentList).
 */
public class LiveRelativeNewsEntity implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
