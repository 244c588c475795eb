/*
 * Fetches one page of comments on a forum topic. url() encodes the topic id, the page number, the
 * fixed page size of 20 and type=topic. parse() returns the comment list and saves the reply's
 * total count for getTotalPage().
 */
package com.zalbera.jjrb.data.io.forum;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.Comment;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class GetPostCommentsReq extends Request {
	
	
	String id;
	int total;
	/**
	 * The default of 1 is always overwritten by the constructor's page argument.
	 */
	int page = 1;
	int pageSize = 20;
	
	public GetPostCommentsReq(Context context, String id, int page) {
		super(context);
		this.id = id;
		this.page = page;
	}
	
	@Override
	public String getName() {
		return GetPostCommentsReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return "http://www.news.example" 
				+"/service/findCommentAction.do?id=" + id + "&cpage=" + page + "&pageSize=" + pageSize + "&type=topic";
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<Comment> parse(String jsonData) throws Exception {
		RealResult result = getFromGson(jsonData,
				new TypeToken<RealResult>() {
				});
		List<Comment> data = null;
		if (result != null) {
			// When decoding yields null, the total stays at its previous value, which is 0 on a
			// new object.
			total = result.total;
			data = result.commentList;
		}
		return data;
	}
	
	class RealResult extends Result {
		int total;
		List<Comment> commentList;
	}
	
	public int getTotalPage() {
		// Rounds up using float arithmetic: a total of 45 with a page size of 20 gives 2.25 and so
		// 3 pages, 40 gives 2, and 0 gives 0.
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
