/*
 * Carries the input for posting a comment: the text, a parent id, a related id, an mp id and
 * title, and a document type. These sit on top of the shared fields that JBaseCommParam builds
 * from a Context.
 */
package com.zalbera.jjrb.mvp.model.entity.comment.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class AddCommentParam extends JBaseCommParam {


    private String content;
    /**
     * Starts at 0, so a comment built without calling setParentId is sent with parent 0.
     */
    private long parentId = 0;
    private String relatedId;
    private String mpId;
    private String mpTitle;
    /**
     * A primitive int, so it is 0 unless setDocType is called.
     */
    private int docType;

    /**
     * The Context is used only by the super constructor; none of this class's own fields are
     * filled from it.
     */
    public AddCommentParam(Context context) {
        super(context);
    }

    public String getContent() {
        return content;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getDocType() {
        return docType;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpTitle(String mpTitle) {
        this.mpTitle = mpTitle;
    }

    public String getMpTitle() {
        return mpTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getRelatedId() {
        return relatedId;
    }
}
