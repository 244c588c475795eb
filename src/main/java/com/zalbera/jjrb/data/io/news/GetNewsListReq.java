/*
 * Fetches one page of news items for a channel. Callers choose the page and, through the second
 * constructor, the page size, which otherwise defaults to 20. parse() stores the server's total,
 * so getTotalPage() is meaningful only after a reply has been parsed.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class GetNewsListReq extends Request {
	int pageSize = 20;
	int total;
	int page;
	Channel channel;
	String[] types = { "text_live", "exclusive",
			"normal", "video",
			"text_live", "text_live", "topic" };

	public GetNewsListReq(Context context, Channel channel, int page) {
		super(context);
		this.channel = channel;
		this.page = page;
	}

	/**
	 * Overrides the default page size, which changes both the pageSize query value and the divisor
	 * used by getTotalPage().
	 */
	public GetNewsListReq(Context context, Channel channel, int page,
			int pageSize) {
		super(context);
		this.channel = channel;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public String getName() {
		return GetNewsListReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return new StringBuilder().append("http://www.news.example")
				.append("/service/findChannelNewsAction.do?")
				.append("channelId=").append(channel.getId()).append("&cpage=")
				.append(page).append("&pageSize=").append(pageSize).toString();
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<Item> parse(String json) throws Exception {
		RealResult result = getFromGson(json, new TypeToken<RealResult>() {});
		List<Item> temp = null;
		if (result != null) {
			// A null reply leaves total as it was and returns a null list.
			total = result.total;
			temp = result.newsList;
		}
		return temp;
	}

	class RealResult extends Result {
		int total;
		List<Item> newsList;
	}

	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback request) {

	}

	public int getTotalPage() {
		// For example, a total of 41 with pageSize 20 gives 2.05, which rounds up to 3 pages; a
		// total of 0 gives 0.
		return (int) Math.ceil((float) total / pageSize);
	}
}
