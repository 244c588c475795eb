/*
 * Callback that receives the CommentData a like click refers to.
 */
package com.zalbera.jjrb.mvp.ui.user.listener;

import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;

/**
 * 喜欢点击回调接口
 */

public interface OnClickLoveListener {
    void onClickLove(CommentData data);
}
