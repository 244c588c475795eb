/*
 * Fetches one page of forum topics, 20 per page, with the constructor's page number in the cpage
 * query value. parse() returns the topic list and keeps the reply's total. getTotalPage() turns
 * that total into a page count, so it only gives a real answer after parse().
 */
package com.zalbera.jjrb.data.io.forum;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.PostItem;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class GetPostListReq extends Request {

	int total;
	int page = 1;
	int pageSize = 20;
	
	public GetPostListReq(Context context, int page) {
		super(context);
		this.page = page;
	}

	@Override
	public String getName() {
		return GetPostListReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return "http://www.news.example" + "/service/findForumAction.do?cpage="+page+"&pageSize="+pageSize;
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<PostItem> parse(String jsonData) throws Exception {
		RealResult result = getFromGson(jsonData,
				new TypeToken<RealResult>() {
				});
		List<PostItem> data = null;
		if (result != null) {
			total = result.total;
			data = result.forumTopicList;
		}
		return data;
	}

	class RealResult extends Result {
		int total;
		List<PostItem> forumTopicList;
	}

	public int getTotalPage() {
		// Takes the ceiling of total / 20 in float: 21 topics give 1.05 and so 2 pages.
		return (int) Math.ceil((float) total / pageSize);
	}
	
	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback challenge) {
	}

}
