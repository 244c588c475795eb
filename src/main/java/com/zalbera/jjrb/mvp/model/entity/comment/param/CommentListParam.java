/*
 * Carries the query for loading a comment list: a load type, a comment id, the news and mp ids,
 * and a document type. These sit on top of the JBaseCommParam fields built from a Context.
 */
package com.zalbera.jjrb.mvp.model.entity.comment.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class CommentListParam extends JBaseCommParam {
    /**
     * 0 until set; this class defines no named values for it, so the caller chooses the code.
     */
    private int loadType;
    /**
     * A long here, while CommentData keeps commentId as a String, so a caller moving an id from
     * one to the other must convert it.
     */
    private long commentId;
    private String mpId;
    private String newsId;
    private int docType;

    public CommentListParam(Context context) {
        super(context);
    }


    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getDocType() {
        return docType;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }
}
