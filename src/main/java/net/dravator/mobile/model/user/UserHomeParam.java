/*
 * Request parameters for the user home, with only the common BaseCommParam fields.
 */
package net.dravator.mobile.model.user;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class UserHomeParam extends BaseCommParam {

    public UserHomeParam(Context context) {
        super(context);
    }
}
