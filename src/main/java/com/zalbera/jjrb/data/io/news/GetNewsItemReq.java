/*
 * Requests the summary Item for a single news id and returns the reply's news field, or null when
 * nothing is deserialized.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.DateFormatter;

import java.util.HashMap;

public class GetNewsItemReq extends Request {
	String id;
	/**
	 * No constructor or method assigns channelId, so the query always carries the channelId
	 * parameter with nothing after the equals sign.
	 */
	String channelId="";
	
	public GetNewsItemReq(Context context, String id) {
		super(context);
		this.id = id;
	}
	
	@Override
	public String getName() {
		return GetNewsItemReq.class.getSimpleName();
	}

	@Override
	public String url() {
		// The news id is appended as given, without encoding, so it must already be valid in a
		// query string.
		return new StringBuilder().append("http://www.news.example").append("/service/findNewsItem.do?")
				.append("channelId=").append(channelId)
				.append("&newsId=").append(id).toString();
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public Item parse(String json) throws Exception {
		RealResult result = getFromGson(json, new TypeToken<RealResult>(){});
		Item item = null;
		// Only the news field is read; a reply without it gives a null item.
		if (result != null) {
			item = result.news;
		}
		return item;
	}
	
	class RealResult extends Result {
		Item news;
	}
	
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback request) {
		
	}
	
	private Item test(){
		Item item = new Item();
		item.setTitle("香港\"反水客\"致内地旅客骤减");
		item.setType("video");
		item.setSource("中国新闻网");
		item.setcCount(1234);
		item.setShareUrl("");
		item.setDigest("沙田等旺区人流明显减少，香港零售业恍如步入严冬。");
		item.setThumb("http://img1.cache.netease.com/3g/2015/4/6/20150406123405fb6dc.jpg");
		item.setDate(DateFormatter.parse("2015-04-06 12:09:00").getTime());
		return item;
	}
}
