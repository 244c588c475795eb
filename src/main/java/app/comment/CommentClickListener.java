/*
 * A callback that receives the CommentData of a clicked comment.
 */
package app.comment;

import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;

public interface CommentClickListener {

    void onClickComment(CommentData commentData);
}
