/*
 * Request body with two strings, both null until set. It has no Context constructor and extends
 * JBaseParam.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseParam;

/**
 * login: account (or phone) and the MD5 of the password.
 */
public class PhoneLoginWithPasswordParam extends JBaseParam {

    private String account;
    /**
     * Holds the hash, not the typed password. Nothing here computes it, so the caller must hash
     * before setPassword.
     */
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
