/*
 * Holds document and comment ids, a remark and a doc type for an add-support request, beyond
 * BaseCommParam's fields.
 */
package net.dravator.mobile.model.comment;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class AddSupportParam extends BaseCommParam {
	public long docId;
	public int commentId;

	public String remark;
	public int docType;

	public AddSupportParam(Context context) {
		super(context);
	}
}
