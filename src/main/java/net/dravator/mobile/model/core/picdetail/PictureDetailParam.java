/*
 * Request parameters for one picture article, identified by id, on top of BaseCommParam.
 */
package net.dravator.mobile.model.core.picdetail;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class PictureDetailParam extends BaseCommParam {
	public long id;

	public PictureDetailParam(Context context) {
		super(context);
	}
}
