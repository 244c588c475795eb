/*
 * A callback that receives the CommentData an action was taken on.
 */
package app.comment;

import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;

public interface CommentActionListener {

    void onCommentAction(CommentData commentData);
}
