/*
 * Request parameter for a paged follow list, adding the page number pn to the common fields.
 */
package net.dravator.mobile.model.user.attention;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class AttentionListParam extends BaseCommParam {
    public int pn; //分页页码
    public AttentionListParam(Context context) {
        super(context);
    }
}
