/*
 * Request parameter naming the user, by attentionUserId, whose follow state is to be changed.
 */
package net.dravator.mobile.model.user.attention;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class ChangeAttentionParam extends BaseCommParam {
    public long attentionUserId;//	关注用户id

    public ChangeAttentionParam(Context context) {
        super(context);
    }
}
