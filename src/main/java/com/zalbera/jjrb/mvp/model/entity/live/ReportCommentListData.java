/*
 * Holds one report's comment list, comment count, like count, liker list and report id, with plain
 * accessors and no logic.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import java.util.List;
import java.util.Map;

public class ReportCommentListData {
    /**
     * Each comment is an untyped map from string keys to string values, so readers must know the
     * key names; the getter and setter pass the same list instance through.
     */
    private List<Map<String, String>> comment;
    /**
     * commentQty and likeQty are stored apart from the lists, so they need not equal
     * comment.size() or liker.size().
     */
    private int commentQty;

    public int getLikeQty() {
        return likeQty;
    }

    public List<String> getLiker() {
        return liker;
    }

    public void setLiker(List<String> liker) {
        this.liker = liker;
    }

    public void setLikeQty(int likeQty) {
        this.likeQty = likeQty;
    }

    private int likeQty;
    private List<String> liker;
    private String reportId;

    public List<Map<String, String>> getComment() {
        return comment;
    }

    public int getCommentQty() {
        return commentQty;
    }

    public String getReportId() {
        return reportId;
    }

    public void setComment(List<Map<String, String>> comment) {
        this.comment = comment;
    }

    public void setCommentQty(int commentQty) {
        this.commentQty = commentQty;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
