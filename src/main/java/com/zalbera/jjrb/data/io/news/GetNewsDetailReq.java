/*
 * Requests the full detail of a normal news item by its news id and channel id. It returns the
 * news field of the reply as a NormalNewsDetail, or null when nothing is deserialized.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.NormalNewsDetail;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;

public class GetNewsDetailReq extends Request {
	String id;
	String channelId;

	public GetNewsDetailReq(Context context, String id, String channelId) {
		super(context);
		this.id = id;
		this.channelId = channelId;
	}

	@Override
	public String getName() {
		return GetNewsDetailReq.class.getSimpleName();
	}

	@Override
	public String url() {
		// Both ids are appended as given, without encoding; a null channelId is written as the
		// text "null".
		return new StringBuilder().append("http://www.news.example")
				.append("/service/findNewsDetails.do?").append("newsId=")
				.append(id).append("&channelId=").append(channelId).toString();
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public NormalNewsDetail parse(String json) throws Exception {
		RealResult result = getFromGson(json, new TypeToken<RealResult>() {
		});
		// A reply that lacks the news field also yields null here, through the field's default
		// value.
		if (result != null) {
			return result.news;
		}
		return null;
	}

	class RealResult extends Result {
		NormalNewsDetail news;
	}

	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback request) {

	}
}
