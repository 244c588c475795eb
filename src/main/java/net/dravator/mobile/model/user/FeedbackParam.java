/*
 * Request parameters carrying the text of user feedback alongside the common BaseCommParam fields.
 */
package net.dravator.mobile.model.user;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class FeedbackParam extends BaseCommParam {
    public String content;

    public FeedbackParam(Context context) {
        super(context);
    }
}
