/*
 * Parameters for loading the user's own comments: a comment id and a load type, added to what
 * JBaseCommParam builds from the context.
 */
package com.zalbera.jjrb.mvp.model.entity.comment.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class MyCommentParam extends JBaseCommParam {
    /**
     * Boxed, unlike the primitive id in AddSupportParam, so it stays null until set.
     */
    private Long commentId;
    private int loadType;

    public MyCommentParam(Context context) {
        super(context);
    }

    public Long getCommentId() {
        return this.commentId;
    }

    public int getLoadType() {
        return this.loadType;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }
}
