/*
 * Holds one comment as a plain bean: the author's details, the text, creation time, like count and
 * like state, the related news entity, and an optional floor array of nested CommentData entries
 * of the same shape. It has no logic of its own. Every field is set and read only through its
 * accessors, so callers decide what each value means.
 */
package com.zalbera.jjrb.mvp.model.entity.comment;

import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

public class CommentData {

    private String commentId;
    private int likeNum;
    private String createTime;
    /**
     * An int like-state that is separate from the boolean isLove declared further down; no
     * accessor of either field reads or changes the other.
     */
    private int isLike;
    private String deviceModel;
    /**
     * Read and written through isShowFloor()/setShowFloor(), so under JavaBeans naming the
     * property is showFloor, not isShowFloor.
     */
    private boolean isShowFloor;
    private String userNickname;
    /**
     * A boxed Long, so it stays null until setId is called, while the primitive likeNum and isLike
     * start at 0.
     */
    private Long id;
    private NoahNewsEntity news;
    private String userId;
    private String content;
    private String userIcon;
    /**
     * 当前索引
     */
    private int currentPosition;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setShowFloor(boolean showFloor) {
        isShowFloor = showFloor;
    }

    public boolean isShowFloor() {
        return isShowFloor;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public boolean isLove() {
        return isLove;
    }

    public void setLove(boolean love) {
        isLove = love;
    }

    /**
     * Declared after its accessors; field order in a Java class has no effect on them.
     */
    private boolean isLove;

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public NoahNewsEntity getNews() {
        return news;
    }

    public void setNews(NoahNewsEntity news) {
        this.news = news;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * Null until setFloor is called; getFloor hands back the same array reference, so a caller
     * that edits its elements changes this object's floor too.
     */
    private CommentData[] floor;

    public CommentData[] getFloor() {
        return floor;
    }

    public void setFloor(CommentData[] floor) {
        this.floor = floor;
    }
}
