/*
 * Request parameters for changing a password by phone, with a code, the new password and an int
 * isview, on top of BaseCommParam.
 */
package net.dravator.mobile.model.user;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class UpdatePasswordParam extends BaseCommParam {
    public String phone;
    public String code;
    public String pwd;
    public int isview;

    public UpdatePasswordParam(Context context) {
        super(context);
    }
}
