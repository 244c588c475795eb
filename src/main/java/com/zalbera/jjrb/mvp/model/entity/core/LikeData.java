package com.zalbera.jjrb.mvp.model.entity.core;

/**
 * The like call of the H5 page: no userId = like the article, a userId = like that user's comment.
 */
public class LikeData {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
