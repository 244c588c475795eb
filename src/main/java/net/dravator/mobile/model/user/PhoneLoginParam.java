/*
 * Request parameters for phone login, holding the account, code, password and an int type,
 * alongside BaseCommParam.
 */
package net.dravator.mobile.model.user;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class PhoneLoginParam extends BaseCommParam {
    public String account;
    public String code;
    public String pwd;
    public int type;

    public PhoneLoginParam(Context context) {
        super(context);
    }
}
