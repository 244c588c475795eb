/*
 * Request parameters for completing a user profile with a name, head image and password, on top of
 * BaseCommParam.
 */
package net.dravator.mobile.model.user;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class CompleteUserInfoParam extends BaseCommParam {
    public String uiName;
    public String headImg;
    public String password;

    public CompleteUserInfoParam(Context context) {
        super(context);
    }
}
