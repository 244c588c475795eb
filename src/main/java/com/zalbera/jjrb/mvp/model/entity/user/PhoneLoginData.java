/*
 * Read-only holder of the user's account and profile. It has only getters and no constructor
 * arguments, so its fields are set only by reflection-based deserialization. pointInfo nests the
 * points and level record.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

/**
 * The user as the server sends it: the answer of login, register, third-party login, user/info
 * and user/modify/info. firstLogin is 1 when the login just created the account.
 */
public class PhoneLoginData {

    /**
     * Boxed Long, so it is null when the reply has no id. Unboxing it into a long without a check
     * throws.
     */
    private Long id;
    private String account;
    private String nickName;
    private String portrait;
    private String mobile;
    private int sex;
    private String email;
    private String birthday;
    private String signature;
    private String address;
    /**
     * If the reply leaves this field out, it stays 0, which reads as not a first login.
     */
    private int firstLogin;
    /**
     * Primitive boolean, so it is false when the reply omits it.
     */
    private boolean isReporter;
    private PointInfoData pointInfo;

    public Long getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }

    public String getAddress() {
        return address;
    }

    public int getFirstLogin() {
        return firstLogin;
    }

    public boolean isReporter() {
        return isReporter;
    }

    public PointInfoData getPointInfo() {
        return pointInfo;
    }
}
