/*
 * Request body for a partial profile update. Every field is an object type, so an unset field
 * (null) is distinct from any real value. That is why isNewsUser and sex are Integer rather than
 * int. An int could never be null and would always hold at least 0. Callers set only the fields
 * they change and leave the rest untouched.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseParam;

/**
 * user/modify/info: the profile fields to change; an unset (null) field is left as it is. isNewsUser 1 marks the profile completed after registering, with the MD5 of the new password.
 */
public class UpdateUserInfoParam extends JBaseParam {

    private String nick;
    /**
     * Nothing here hashes the value, so the caller passes the MD5. Ordinary edits leave it null.
     */
    private String password;
    private String portrait;
    private Integer isNewsUser;
    /**
     * Null keeps the stored sex. An int field could only default to 0, which is a value, not
     * "unchanged".
     */
    private Integer sex;
    private String email;
    private String birthday;
    private String signature;
    private String address;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public Integer getIsNewsUser() {
        return isNewsUser;
    }

    public void setIsNewsUser(Integer isNewsUser) {
        this.isNewsUser = isNewsUser;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
