/*
 * Loads the detail of one e-paper news item by its id. url() places the id in the newsId query
 * value, no body parameters or extra headers are sent, and parse() decodes the JSON reply and
 * returns its epaperNewsDetail field.
 */
package com.zalbera.jjrb.data.io.epaper;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.EPaperNewsDetail;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;

public class GetEpaperAreaNewsDetailReq extends Request {

	
	String areaNewsId;
	
	public GetEpaperAreaNewsDetailReq(Context context, String areaNewsId) {
		super(context);
		this.areaNewsId = areaNewsId;
	}
	
	@Override
	public String getName() {
		return GetEpaperAreaNewsDetailReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return "http://www.news.example" + "/service/newsPaperDetailAction.do?newsId="+ areaNewsId;
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public EPaperNewsDetail parse(String jsonData) throws Exception {
		RealResult result = getFromGson(jsonData,
				new TypeToken<RealResult>() {
				});
		// Returns null both when decoding yields no object and when the reply has no detail field.
		return result != null ? result.epaperNewsDetail : null;
	}
	
	class RealResult extends Result {
		EPaperNewsDetail epaperNewsDetail;
	}
	
	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback challenge) {

	}


}
