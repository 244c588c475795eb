package com.zalbera.jjrb.mvp.model.entity.json;

/**
 * What the app tells the H5 page about itself (getAppInfo): session token, user, font size,
 * version, device label, network, text-only mode and which share apps are installed (1/0).
 */
public class JsonAppInfo {
    private String token;
    private int fontSize;
    private long userId;
    private String userName;
    private String appVersion;
    private String clientLabel;
    private String network;
    private int wordMode;
    private int weixin;
    private int qq;
    private int weibo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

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

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getClientLabel() {
        return clientLabel;
    }

    public void setClientLabel(String clientLabel) {
        this.clientLabel = clientLabel;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public int getWordMode() {
        return wordMode;
    }

    public void setWordMode(int wordMode) {
        this.wordMode = wordMode;
    }

    public int getWeixin() {
        return weixin;
    }

    public void setWeixin(int weixin) {
        this.weixin = weixin;
    }

    public int getQq() {
        return qq;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }

    public int getWeibo() {
        return weibo;
    }

    public void setWeibo(int weibo) {
        this.weibo = weibo;
    }
}
