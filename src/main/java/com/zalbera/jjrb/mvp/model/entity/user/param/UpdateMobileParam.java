/*
 * Request body for changing the bound phone. Both strings stay null until set, and the Context
 * only goes to JBaseCommParam.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import android.content.Context;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

/**
 * user/modify/mobile: the new phone and its SMS code.
 */
public class UpdateMobileParam extends JBaseCommParam {

    private String mobile;
    /**
     * A code for the new number, requested first through login/verifycode with verifyType 3.
     */
    private String verifyCode;

    public UpdateMobileParam(Context context) {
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
}
