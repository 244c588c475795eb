/*
 * Request parameters for third-party registration, carrying nickname, public key, head image and a
 * status int, on top of BaseCommParam.
 */
package net.dravator.mobile.model.user;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class RegThirdParam extends BaseCommParam {
    public String nickname;
    public String publickey;
    public String headimage;
    public int userstatus;

    public RegThirdParam(Context context) {
        super(context);
    }
}
