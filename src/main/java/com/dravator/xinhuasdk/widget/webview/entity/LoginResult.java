/*
 * Reports the signed-in user to the page: a numeric userId, a display userName, headImage and a
 * session token. It is a plain bean in which an unset userId stays 0 and unset strings stay null.
 */
package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Sent back to the page by webJSBridge.loginSuccess: the user who signed in.
 */
public class LoginResult {
    /**
     * userId is a long, the same type as JsonAppInfo.userId.
     */
    private long userId;
    private String userName;
    private String headImage;
    private String token;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
