/*
 * Callback that receives the comment a user tapped.
 */
package com.dravator.edpaper.user.listener;

import net.dravator.mobile.model.comment.CommentData;

public  interface OnClickCommentListener {
    void onClickComment(CommentData data);

}
