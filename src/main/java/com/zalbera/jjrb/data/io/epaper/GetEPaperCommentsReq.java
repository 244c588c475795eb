/*
 * Fetches one page of comments on an e-paper article. url() puts the article id, the page number,
 * the fixed page size of 20 and type=epaper into the query string. parse() decodes the JSON reply
 * into a comment list and stores the reply's total count, which getTotal() and getTotalPage() then
 * read.
 */
package com.zalbera.jjrb.data.io.epaper;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.Comment;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class GetEPaperCommentsReq extends Request {
	
	String newsId;
	int total;
	/**
	 * The default of 1 is always replaced by the constructor's page argument.
	 */
	int page = 1;
	int pageSize = 20;
	
	public GetEPaperCommentsReq(Context context, String newsId, int page) {
		super(context);
		this.newsId = newsId;
		this.page = page;
	}
	
	@Override
	public String getName() {
		return GetEPaperCommentsReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return "http://www.news.example" 
				+"/service/findCommentAction.do?id=" + newsId + "&cpage=" + page + "&pageSize=" + pageSize + "&type=epaper";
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
			// The total is only updated when decoding yields an object; otherwise it keeps its
			// previous value, which is 0 on a new request.
			total = result.total;
			data = result.commentList;
		}
		return data;
	}
	
	class RealResult extends Result {
		int total;
		List<Comment> commentList;
	}
	
	/**
	 * Delegates to the inherited helper with the total from the last parse and the page size of
	 * 20, so call it after parse().
	 */
	public int getTotalPage() {
		return getTotalPage(total, pageSize);
	}
	
	public int getTotal() {
		return total;
	}
	
	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback challenge) {
	}


}
