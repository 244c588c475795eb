/*
 * Request parameters for logging in with an account and password, added to the common fields
 * BaseCommParam sets up from Context.
 */
package net.dravator.mobile.model.user;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class AccountLoginParam extends BaseCommParam {
    public String account;
    public String pwd;

    public AccountLoginParam(Context context) {
        super(context);
    }
}
