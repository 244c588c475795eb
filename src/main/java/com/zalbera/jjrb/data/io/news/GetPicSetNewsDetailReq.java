/*
 * Requests the detail of a picture-set news item by its news id and returns the reply's picDetail
 * field, or null when nothing is deserialized.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.PicDetail;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;

public class GetPicSetNewsDetailReq extends Request {
	String id;

	public GetPicSetNewsDetailReq(Context context, String id) {
		super(context);
		this.id = id;
	}

	@Override
	public String getName() {
		return GetPicSetNewsDetailReq.class.getSimpleName();
	}

	@Override
	public String url() {
		// The id is appended as given, without encoding; a null id is written as the text "null".
		return new StringBuilder().append("http://www.news.example")
				.append("/service/findNewsPictureAction.do?").append("newsId=")
				.append(id).toString();
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public PicDetail parse(String json) throws Exception {
		RealResult result = getFromGson(json, new TypeToken<RealResult>() {
		});
		// A reply that lacks picDetail also yields null here, through the field's default value.
		return result != null ? result.picDetail : null;
	}

	class RealResult extends Result {
		PicDetail picDetail;
	}

	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback request) {

	}
}
