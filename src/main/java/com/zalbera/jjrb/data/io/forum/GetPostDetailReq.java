/*
 * Loads one forum topic by id. url() puts the id in the forumId query value, no body or extra
 * headers are sent, and parse() returns the postItem field of the decoded reply.
 */
package com.zalbera.jjrb.data.io.forum;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.PostItem;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;

public class GetPostDetailReq extends Request {

	String id;
	
	public GetPostDetailReq(Context context, String id) {
		super(context);
		this.id = id;
	}
	
	@Override
	public String getName() {
		return GetPostDetailReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return "http://www.news.example" + "/service/forumDetailsAction.do?forumId=" + id;
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public PostItem parse(String jsonData) throws Exception {
		RealResult result = getFromGson(jsonData,
				new TypeToken<RealResult>() {
				});
		// Returns null when decoding yields no object or the reply holds no postItem.
		return result != null ? result.postItem : null;
	}
	
	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback challenge) {
		
	}

	class RealResult extends Result {

		PostItem postItem;
	}

}
