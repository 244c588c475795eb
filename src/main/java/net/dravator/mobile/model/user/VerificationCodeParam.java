/*
 * Request fields for sending a verification code: the target phone number and the code type.
 */
package net.dravator.mobile.model.user;

import android.content.Context;

import net.dravator.mobile.model.BaseParam;

public class VerificationCodeParam extends BaseParam {
    public String phone;//手机号
    public int type;//发送验证码类型

    public VerificationCodeParam(Context context) {
    }
}
