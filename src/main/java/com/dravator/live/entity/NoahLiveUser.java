/*
 * Holds the user the live page comments and likes as: an id, a nickname and an account, each a
 * plain string with a getter and setter, no checks, and null until set.
 */
package com.dravator.live.entity;

/**
 * 现场页里评论、点赞的用户
 */
public class NoahLiveUser {
    private String userId;
    private String userNick;
    private String account;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
