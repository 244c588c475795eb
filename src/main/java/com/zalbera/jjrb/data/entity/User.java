/*
 * Holds the signed-in user's profile as a serializable bean of ten String fields, each with a
 * plain getter and setter that store and return the value as given, with no checks.
 */
package com.zalbera.jjrb.data.entity;

import java.io.Serializable;

/**
 * 登录的用户。loginType 是登录方式：email、phone，或第三方的 SinaWeibo、Wechat、QQ。
 */
public class User implements Serializable {

    /**
     * uid and username are separate fields; nothing here keeps them in step or requires either to
     * be set.
     */
    private String uid;
    private String username;
    private String nickname;
    private String userIcon;
    /**
     * Free text: setLoginType does not check the value against the kinds the class comment lists.
     */
    private String loginType;
    private String phone;
    private String email;
    private String gender;
    /**
     * Age is kept as a String, so whatever text is set comes back unchanged and is never parsed as
     * a number.
     */
    private String age;
    private String pushId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /** The push service's id of the device the user signed up on. */
    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
