/*
 * Request parameters carrying a new head image value, on top of BaseCommParam.
 */
package net.dravator.mobile.model.user;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class UserHeadParam extends BaseCommParam {
    public String headimage;

    public UserHeadParam(Context context) {
        super(context);
    }
}
