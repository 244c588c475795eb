/*
 * Callback that receives the CommentData a comment click applies to.
 */
package com.zalbera.jjrb.mvp.ui.user.listener;

import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;

/**
 * 评论回复按钮
 */

public interface OnClickCommentListener {
    void onClickComment(CommentData data);
}
