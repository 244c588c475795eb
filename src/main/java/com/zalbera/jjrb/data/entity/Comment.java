/*
 * Plain serializable holder for one comment as it is received and shown: its own id and parent id,
 * the poster's id, nickname and icon, the text, like and floor counts, three int VIP fields and a
 * long timestamp. Every field is set and read only through its public setter and getter. None of
 * them checks its input, so any field may stay null or zero.
 */
package com.zalbera.jjrb.data.entity;

import java.io.Serializable;

/**
 * 评论相关
 */

public class Comment implements Serializable {

    private String id;
    private String parentId;
    private String userId;  //用户ID
    private String content;
    private String nickname;
    private String userIcon;
    private int likeNum; //点赞数
    private int floorNum; // 楼层数
    /**
     * The three VIP fields are ints, so vipName holds a number, not display text.
     */
    private int vipIcon;
    private int vipColor;
    private int vipName;
    /**
     * Stored as a raw long with no unit conversion, and defaults to 0 when never set.
     */
    private long date;

    public int getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(int vipIcon) {
        this.vipIcon = vipIcon;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getVipColor() {
        return vipColor;
    }

    public void setVipColor(int vipColor) {
        this.vipColor = vipColor;
    }

    public int getVipName() {
        return vipName;
    }

    public void setVipName(int vipName) {
        this.vipName = vipName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public long getDate() {
        return date ;
    }

    public int getFloorNum() {
        return floorNum;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

    /**
     * Prints only id, parentId, userId, content, nickname and floorNum. Likes, icons, VIP fields
     * and date are left out, so a log line cannot be used to check them.
     */
    @Override
    public String toString() {
        return "Comment ["+
                "id=" + id +
                ", parentId="+parentId+
                ", userId="+userId+", content="+content+", nickname="+nickname +
                ", floorNum="+floorNum+
                "]";
    }
}
