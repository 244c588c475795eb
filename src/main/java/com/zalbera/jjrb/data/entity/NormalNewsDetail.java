/*
 * Serializable bean for one news article's detail: text fields (title, digest, body, source,
 * author), counters, a timestamp, share and banner strings, comment switches, and nested related
 * items, one ad item and a list of hot Comment objects. Fields have no access modifier, so code in
 * this package can read and write them directly, bypassing the accessors. Lists are stored and
 * returned as the same reference, so a caller that changes the list from getRelativeNews or
 * getHotComments changes this object's state.
 */
package com.zalbera.jjrb.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻信息实体
 */
public class NormalNewsDetail implements Serializable {
    String id;   //内容源id
    String title;
    String digest;
    String body;
    /**
     * The accessors for cCount and rCount are named getcCount/setcCount and getrCount/setrCount.
     * They keep the field's lowercase first letter instead of capitalising it.
     */
    int cCount;
    int rCount;
    /**
     * Unlike the other counters, favoriteCount has no getter or setter. Outside this package it is
     * visible only in toString's output.
     */
    int favoriteCount;
    long date;
    String source;
    String banner;
    String shareUrl;
    String knowledgeCool;
    String author;
    boolean commentEnable;
    boolean commentVisiable;
    /**
     * The explicit false matches Java's default for a boolean field, so a freshly built or partly
     * filled object reports no examination either way.
     */
    boolean commentExamine = false;

    boolean hasVote;
    /**
     * Left null until setRelativeNews is called. Callers that iterate it must handle null as well
     * as an empty list.
     */
    List<Item> relativeNews;
    Item ad;

    /**
     * The Comment objects are kept as given. Their order and count are whatever the setter
     * received.
     */
    List<Comment> hotComments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        this.cCount = cCount;
    }

    public int getrCount() {
        return rCount;
    }

    public void setrCount(int rCount) {
        this.rCount = rCount;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isHasVote() {
        return hasVote;
    }

    public void setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
    }

    public List<Item> getRelativeNews() {
        return relativeNews;
    }

    public void setRelativeNews(List<Item> relativeNews) {
        this.relativeNews = relativeNews;
    }

    public Item getAd() {
        return ad;
    }

    public void setAd(Item ad) {
        this.ad = ad;
    }

    public boolean isCommentEnable() {
        return commentEnable;
    }

    public void setCommentEnable(boolean commentEnable) {
        this.commentEnable = commentEnable;
    }

    public boolean isCommentVisiable() {
        return commentVisiable;
    }

    public void setCommentVisiable(boolean commentVisiable) {
        this.commentVisiable = commentVisiable;
    }

    public boolean isCommentExamine() {
        return commentExamine;
    }

    public void setCommentExamine(boolean commentExamine) {
        this.commentExamine = commentExamine;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getKnowledgeCool() {
        return knowledgeCool;
    }

    public void setKnowledgeCool(String knowledgeCool) {
        this.knowledgeCool = knowledgeCool;
    }

    public List<Comment> getHotComments() {
        return hotComments;
    }

    public void setHotComments(List<Comment> hotComments) {
        this.hotComments = hotComments;
    }

    /**
     * Concatenates every field except nothing but the accessors' view: the full body and each
     * nested item's and comment's own toString are included. Output can be very long for large
     * articles. Null fields print as "null".
     */
    @Override
    public String toString() {
        return "NormalNewsDetail [" +
                "id=" + id +
                ", title="+title+
                ", digest="+digest+
                ", body="+body+
                ", cCount="+cCount+
                ", rCount="+rCount+
                ", favoriteCount="+favoriteCount+
                ", date="+date+
                ", source="+source+
                ", banner="+banner+
                ", shareUrl="+shareUrl+
                ", hasVote="+hasVote+
                ", relativeNews="+relativeNews+
                ", ad="+ad +
                ", author="+author +
                ", knowledgeCool="+knowledgeCool +
                ", hotComments="+hotComments +
                ", commentEnable="+commentEnable +
                ", commentVisiable="+commentVisiable +
                ", commentExamine="+commentExamine +
                "]";
    }

}
