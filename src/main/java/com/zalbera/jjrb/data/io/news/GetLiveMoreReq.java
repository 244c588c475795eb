/*
 * Fetches a caller-chosen page of live messages for one live id, 30 per page. It records the
 * server's total, so getTotalPage() can tell callers how many pages exist once parse() has run.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.LiveDetail.Message;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class GetLiveMoreReq extends Request {
	String id;
	int page;
	int pageSize = 30;
	int total;

	public GetLiveMoreReq(Context context, String id, int page) {
		super(context);
		this.id = id;
		this.page = page;
	}

	@Override
	public String getName() {
		return GetLiveMoreReq.class.getSimpleName();
	}

	@Override
	public String url() {
		// Unlike the detail request, which is pinned to the first page, cpage here comes from the
		// constructor.
		return new StringBuilder("http://www.news.example")
				.append("/service/limitLiveNewsAction.do?")
				.append("liveId=").append(id)
				.append("&cpage=").append(page)
				.append("&pageSize=").append(pageSize).toString();
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<Message> parse(String json) throws Exception {
		RealResult result = getFromGson(json, new TypeToken<RealResult>(){});
		List<Message> data = null;
		if (result != null) {
			// total is updated only when a reply was deserialized; otherwise the previous value
			// stays.
			total = result.total;
			data = result.liveMesses;
		}
		return data;
	}
	
	class RealResult extends Result {
		int total;
		List<Message> liveMesses;
	}

	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback request) {

	}

	public int getTotalPage() {
		// For example, a total of 61 gives 61 / 30 = 2.03, which ceil raises to 3 pages.
		return (int) Math.ceil((float) total / pageSize);
	}
}
