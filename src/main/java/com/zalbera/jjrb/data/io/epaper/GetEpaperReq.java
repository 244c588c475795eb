/*
 * Fetches the pages of the e-paper for one date. The date is held in a field that setDate() can
 * change, and url() reads it each time it is called into the newsDate query value, so one request
 * object can be pointed at another date. parse() returns the pageList of the decoded reply.
 */
package com.zalbera.jjrb.data.io.epaper;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.Page;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class GetEpaperReq extends Request {

	String date;
	
	public GetEpaperReq(Context context, String date) {
		super(context);
		this.date = date;
	}
	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	@Override
	public String getName() {
		return GetEpaperReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return "http://www.news.example" + "/service/newsPagesListAction.do?newsDate="+date;
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<Page> parse(String jsonData) throws Exception {
		RealResult result = getFromGson(jsonData,
				new TypeToken<RealResult>() {
				});
		// Returns null when decoding gives no object or the reply holds no pageList.
		return result != null ? result.pageList : null;
	}
	
	class RealResult extends Result {
		List<Page> pageList;
	}
	
	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback challenge) {

	}


}
