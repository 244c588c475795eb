package com.zalbera.jjrb.mvp.model.entity.user.param;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseParam;

/**
 * login/verifycode: the phone to send a code to and what the code is for (1 login, 2 password, 3 phone change).
 */
public class VerificationCodeParam extends JBaseParam {

    private String mobile;
    private int verifyType;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }
}
