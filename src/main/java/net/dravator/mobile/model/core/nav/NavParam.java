/*
 * Request parameters for navigation data, adding nothing to what BaseCommParam builds from a
 * Context.
 */
package net.dravator.mobile.model.core.nav;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

/**
 * 
 * 首页导航栏数据请求参数类
 */
public class NavParam extends BaseCommParam{
	
	public NavParam(Context context) {
		super(context);
	}

}
