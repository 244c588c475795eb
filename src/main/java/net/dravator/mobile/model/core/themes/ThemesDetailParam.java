/*
 * Request parameter holding relid; the constructor ignores its Context and sets nothing.
 */
package net.dravator.mobile.model.core.themes;

import android.content.Context;

import net.dravator.mobile.model.BaseParam;

public class ThemesDetailParam extends BaseParam {

	public long relid;
	
	public ThemesDetailParam(Context context){
	}
}
