/*
 * Request parameters for updating profile details (name, email, an int for sex, birthday and
 * signature), on top of the common BaseCommParam fields.
 */
package net.dravator.mobile.model.user;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class UpdateUserInfoParam extends BaseCommParam {
    public String uiName;
    public String uiEmail;
    public int uiSex;
    public String userBirthday;
    public String uiSignature;

    public UpdateUserInfoParam(Context context) {
        super(context);
    }
}
