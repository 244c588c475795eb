/*
 * Request parameters cid and pn; the Context argument is unused, so both stay 0 until assigned.
 */
package net.dravator.mobile.model.core.themes;

import android.content.Context;

import net.dravator.mobile.model.BaseParam;

public class ThemesSonDetailParam extends BaseParam {

	public long cid;
	public int pn;
	
	public ThemesSonDetailParam(Context context){
	}
}
