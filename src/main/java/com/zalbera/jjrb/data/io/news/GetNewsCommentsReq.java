/*
 * Fetches one page of comments on a news item, 20 per page, with the item id and page number in
 * the query. parse() stores the server's total, and getTotal() and getTotalPage() report it once a
 * reply has been parsed.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.Comment;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class GetNewsCommentsReq extends Request {
	String newsId;
	int page = 1;
	int pageSize = 20;
	int total;

	public GetNewsCommentsReq(Context context, String newsId, int page) {
		super(context);
		this.newsId = newsId;
		this.page = page;
	}

	public String getName() {
		return GetNewsCommentsReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return new StringBuilder("http://www.news.example")
				.append("/service/findCommentAction.do?")
				.append("id=").append(newsId).append("&cpage=").append(page)
				.append("&pageSize=").append(pageSize).append("&type=news")
				.toString();
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<Comment> parse(String json) throws Exception {
		RealResult result = getFromGson(json, new TypeToken<RealResult>() {
		});
		List<Comment> data = null;
		if (result != null) {
			// A null reply leaves total unchanged and returns a null list.
			total = result.total;
			data = result.commentList;
		}
		return data;
	}

	class RealResult extends Result {
		int total;
		List<Comment> commentList;
	}

	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback request) {

	}

	public int getTotalPage() {
		return getTotalPage(total, pageSize);
	}
	
	/**
	 * Returns the total from the most recent successful parse(), or 0 if none has happened yet.
	 */
	public int getTotal(){
		return this.total;
	}
}
