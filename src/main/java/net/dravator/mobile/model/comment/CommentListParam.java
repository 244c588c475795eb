/*
 * Carries the document id and type, lastcommid and loadtype for a comment list request, beyond
 * BaseCommParam's fields.
 */
package net.dravator.mobile.model.comment;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class CommentListParam extends BaseCommParam {
    public long docid; // 新闻资讯id
    public int doctype; // 可直接传NewsItem的doctype
    public int lastcommid; // 图文直播该次传过0的话以后就都传0
    public int loadtype; // 0为正常列表，1为精彩评论列表

    public CommentListParam(Context context) {
        super(context);
    }
}
