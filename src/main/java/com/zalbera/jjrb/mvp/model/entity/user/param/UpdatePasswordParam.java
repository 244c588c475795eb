/*
 * Request body for resetting the password by SMS. All three strings stay null until set, and the
 * Context only goes to JBaseCommParam.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import android.content.Context;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

/**
 * login/modify/password: phone, SMS code and the MD5 of the new password.
 */
public class UpdatePasswordParam extends JBaseCommParam {

    private String mobile;
    /**
     * A code sent to the same mobile through login/verifycode with verifyType 2.
     */
    private String verifyCode;
    /**
     * Nothing here hashes the value, so the caller must pass the MD5, not the typed password.
     */
    private String password;

    public UpdatePasswordParam(Context context) {
        super(context);
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
