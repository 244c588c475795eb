/*
 * Adds a comment id and a user id to BaseParam2, both null until set.
 */
package com.zalbera.jjrb.mvp.model.entity.economic.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

public class CommentPraiseParam extends BaseParam2 {
    private String commentId;
    private String userId;

    public String getCommentId() {
        return commentId;
    }

    /**
     * Overrides the superclass accessor pair, so calls made through a BaseParam2 reference also
     * read and write this class's own userId field.
     */
    @Override
    public String getUserId() {
        return userId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
