/*
 * Carries lastcommid and loadtype for paging a comment list request, on top of BaseCommParam's
 * fields.
 */
package net.dravator.mobile.model.comment;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class MyCommentParam extends BaseCommParam {
    public int lastcommid; //上一篇的评论id
    public int loadtype; //载入方式,0-后面10篇，1-前一页

    public MyCommentParam(Context context) {
        super(context);
    }
}
