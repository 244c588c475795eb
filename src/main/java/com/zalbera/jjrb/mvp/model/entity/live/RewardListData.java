/*
 * Holds one reward entry and exposes it through the GiftInfo interface, which reads the same
 * headIcon, userName and score under its own method names, so getHeadImg and getHeadIcon return
 * the same value.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import com.zalbera.jjrb.mvp.ui.live.widget.gift.GiftInfo;

public class RewardListData implements GiftInfo {
    private String createTime;
    private String headIcon;
    private long score;
    private long userId;
    private String userName;

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    @Override
    public String getHeadImg() {
        return headIcon;
    }

    /**
     * The long score is cast to int, which keeps only the low 32 bits: a score of 2147483648 comes
     * back as -2147483648, while getScore still returns the full value.
     */
    @Override
    public int getNumber() {
        return (int) score;
    }

    public long getScore() {
        return score;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
