/*
 * Request parameters for adding a support on a comment: a comment id, a news id, an mpId, a
 * document type and a support type, on top of the shared fields of JBaseCommParam. The context
 * goes to the superclass constructor. Every field here keeps its Java default (0 or null) until
 * its setter is called.
 */
package com.zalbera.jjrb.mvp.model.entity.comment.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class AddSupportParam extends JBaseCommParam {
    /**
     * A primitive, so an unset id reads as 0 rather than null.
     */
    private long commentId;
    private int docType;
    private String mpId;
    private String newsId;
    private int supportType;

    public AddSupportParam(Context context) {
        super(context);
    }

    public long getCommentId() {
        return this.commentId;
    }

    public int getDocType() {
        return this.docType;
    }

    public String getMpId() {
        return this.mpId;
    }

    public String getNewsId() {
        return this.newsId;
    }

    public int getSupportType() {
        return this.supportType;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setSupportType(int supportType) {
        this.supportType = supportType;
    }
}
