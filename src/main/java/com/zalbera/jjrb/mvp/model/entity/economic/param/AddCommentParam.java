/*
 * Mutable holder for the data of a new comment, built on BaseParam2: a content id, a first-level
 * comment id, a reply id and the text, each set and read through plain accessors with no checks.
 */
package com.zalbera.jjrb.mvp.model.entity.economic.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

public class AddCommentParam extends BaseParam2 {

    private String contentId;
    private String firstCommentId;
    /**
     * Starts as an empty string instead of null, unlike the other three fields, so getReplyId
     * never returns null unless setReplyId(null) is called.
     */
    private String replyId="";
    private String txt;

    public String getContentId() {
        return contentId;
    }

    public String getFirstCommentId() {
        return firstCommentId;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getTxt() {
        return txt;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setFirstCommentId(String firstCommentId) {
        this.firstCommentId = firstCommentId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
