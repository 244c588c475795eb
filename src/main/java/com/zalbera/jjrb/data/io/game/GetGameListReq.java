/*
 * Fetches one page of the game list, with the page and the page size carried in the URL query. The
 * reply is parsed into Game objects, and the server's total count is kept for page arithmetic.
 */
package com.zalbera.jjrb.data.io.game;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.Game;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class GetGameListReq extends Request {
	int page = 1;
	/**
	 * Fixed at 15; it is sent as pageSize and is also the divisor for getTotalPage().
	 */
	int pageSize = 15;
	int total;
	
	
	public GetGameListReq(Context context, int page) {
		super(context);
		this.page = page;
	}
	
	@Override
	public String getName() {
		return GetGameListReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return new StringBuilder().append("http://www.news.example").append("/service/gameAction.do?")
				.append("cpage=").append(page)
				.append("&pageSize=").append(pageSize).toString();
	}

	@Override
	public HashMap<String, Object> params() {
		// No body map is needed because the whole query is already built into url().
		return null;
	}

	@Override
	public List<Game> parse(String json) throws Exception {
		RealResult result = getFromGson(json, new TypeToken<RealResult>(){});
		List<Game> data = null;
		// A null reply leaves total unchanged and returns null.
		if (result != null) {
			total = result.total;
			data = result.gameList;
		}
		return data;
	}
	
	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback request) {
		
	}
	
	class RealResult extends Result {
		int total;
		List<Game> gameList;
	}
	
	/**
	 * Meaningful only after parse() has stored total; before that, total is 0.
	 */
	public int getTotalPage() {
		return getTotalPage(total, pageSize);
	}
}
