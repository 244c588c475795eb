/*
 * Event carrying a comment count; with no constructor argument, the count is 0 until setCommentNum
 * assigns it.
 */
package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   :评论成功
 * </pre>
 */
public class CommentSuccessEvent {

    /**
     * 评论数
     */
    private int commentNum;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
