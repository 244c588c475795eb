/*
 * Request parameters for one news item: an id and a document type, which the caller assigns after
 * construction.
 */
package net.dravator.mobile.model.core.newscontent;

import android.content.Context;

import net.dravator.mobile.model.BaseParam;

/**
 * 新闻内容请求参数类
 * 
 */
public class NewsContentParam extends BaseParam {
	// 新闻ID
	public long id;
	// 新闻类型
	public int docType;

	public NewsContentParam(Context context) {
	}
}
