/*
 * Request parameters for listing the user's collection, on top of BaseCommParam.
 */
package net.dravator.mobile.model.user;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class UserCollectionListParam extends BaseCommParam {
    public int pn;

    public UserCollectionListParam(Context context) {
        super(context);
    }
}
