/*
 * Request parameters holding column ids as a single string, plus whatever BaseCommParam builds
 * from the Context.
 */
package net.dravator.mobile.model.core.ordercolumns;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class OrderColumnsParam extends BaseCommParam {
	
	public String columnIds;

	public OrderColumnsParam(Context context) {
		super(context);
	}
	
}
