/*
 * Request body with two strings, both null until set. Unlike the Context-taking params, it extends
 * JBaseParam and has only the default constructor.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseParam;

/**
 * login/register: phone and SMS code; an unknown phone is registered.
 */
public class PhoneLoginParam extends JBaseParam {

    private String mobile;
    /**
     * Must be a code requested for the same mobile, through login/verifycode with verifyType 1.
     */
    private String verifyCode;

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
}
