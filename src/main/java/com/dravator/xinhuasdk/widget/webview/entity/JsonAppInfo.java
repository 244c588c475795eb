/*
 * Holds the snapshot of the app and its user that getAppInfo hands to the page: session token,
 * display settings, app version, network state and which share apps are present. It is a plain
 * mutable bean with one getter and setter per field and no checks, so the host fills it field by
 * field before returning it.
 */
package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Sent to the page by webJSBridge.appInfo (XyJavaScriptInterface.getAppInfo): the app and its user.
 */
public class JsonAppInfo {
    private String token;
    /**
     * Numbers left unset stay 0 and strings stay null, so a weixin, qq or weibo of 0 also covers a
     * host that never set the flag.
     */
    private int fontSize;
    /**
     * userId is a long, unlike the int fields, and has the same type as LoginResult.userId.
     */
    private long userId;
    private String userName;
    private String appVersion;
    private String clientLabel;
    private String network;
    private int wordMode;
    /** 1: 微信已安装 */
    private int weixin;
    /** 1: QQ 已安装 */
    private int qq;
    /** 1: 微博已安装 */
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
