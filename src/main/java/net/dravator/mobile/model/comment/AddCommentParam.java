/*
 * Carries the document, comment, live and type fields and the text for an add-comment request, on
 * top of the fields inherited from BaseCommParam.
 */
package net.dravator.mobile.model.comment;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class AddCommentParam extends BaseCommParam {
	public long docId;
	public int pcomId;
    public int liveId ;             //新闻的LiveId

	public String content;
	public int docType;

	public AddCommentParam(Context context) {
		super(context);
	}
}
