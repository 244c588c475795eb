/*
 * Holds one forum post as a plain serializable bean: the author's id, nickname and icon, a title
 * and body, a long date, two image arrays and three counters. Each field is read and written
 * through its own getter and setter, with no checks or conversion. Every field is a String,
 * String[], long or int, so Java serialization can write an instance whole.
 */
package com.zalbera.jjrb.data.entity;

import java.io.Serializable;

/**
 * 论坛帖子
 */
public class PostItem implements Serializable {

    private String id;
    /**
     * Starts as "topic", so a post whose type is never set reports that value; setType replaces it
     * with anything, null included.
     */
    private String type = "topic";
    private String userId;
    private String nickname;
    private String userIcon;
    private String title;
    private String content;
    private long date;
    /**
     * The setter keeps the given array itself and the getter returns that same array, so changing
     * an element afterwards changes this post's data too; the same holds for originalImgs.
     */
    private String[] thumbs;
    private String[] originalImgs;
    /**
     * The three counters start at 0, and their setters store any int, negatives included, without
     * a check.
     */
    private int commentCount;
    private int likeCount;
    private int favoriteCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String[] getThumbs() {
        return thumbs;
    }

    public void setThumbs(String[] thumbs) {
        this.thumbs = thumbs;
    }

    public String[] getOriginalImgs() {
        return originalImgs;
    }

    public void setOriginalImgs(String[] originalImgs) {
        this.originalImgs = originalImgs;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }
}
