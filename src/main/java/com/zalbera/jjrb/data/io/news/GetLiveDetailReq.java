/*
 * Requests the detail of one live news item by its id, always asking for the first page of 30
 * messages. The reply is parsed into a LiveDetail, and the total message count is kept.
 * getTotalPage() divides that count by the page size, so it reflects the server only after parse()
 * has run.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.LiveDetail;
import com.zalbera.jjrb.data.entity.LiveDetail.Message;
import com.zalbera.jjrb.data.io.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetLiveDetailReq extends Request {
	String newsId;
	int pageSize = 30;
	int total;
	
	public GetLiveDetailReq(Context context, String newsId) {
		super(context);
		this.newsId = newsId;
	}

	@Override
	public String getName() {
		return GetLiveDetailReq.class.getSimpleName();
	}

	@Override
	public String url() {
		// cpage is fixed at 1, so this request only reaches the first page. newsId is appended as
		// given, so it must already be valid in a query string, and a null becomes the text
		// "null".
		return new StringBuilder("http://www.news.example")
				.append("/service/findLiveNewsAction.do?")
				.append("liveId=").append(newsId)
				.append("&cpage=1")
				.append("&pageSize=").append(pageSize).toString();
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public LiveDetail parse(String json) throws Exception {
		RealResult result = getFromGson(json, new TypeToken<RealResult>(){});
		LiveDetail data = null;
		// A null reply leaves total at its previous value and yields a null detail.
		if (result != null) {
			total = result.total;
			data = result.liveDetail;
		}
		return data;
	}
	
	class RealResult extends Result {
		int total;
		LiveDetail liveDetail;
	}
	
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback request) {
		
	}
	
	public int getTotalPage() {
		// The float division rounds partial pages up: a total of 45 with pageSize 30 gives 1.5, so
		// ceil returns 2, where integer division would give 1. A total of 0 gives 0.
		return (int)Math.ceil((float)total / pageSize);
	}
	
	private LiveDetail test(){
		LiveDetail detail = new LiveDetail();
		detail.setBanner("http://tvfiles.alphacoders.com/100/hdclearart-10.png");
		detail.setDate(System.currentTimeMillis());
		detail.setDigest("Big Bang");
		detail.setTitle("Big Bang");
		
		List<Message> list = new ArrayList<LiveDetail.Message>();
		for(int i=0;i<20;i++){
			Message message = new Message();
			message.setContent("你说你最爱丁香花，因为你的名字就是它...");
			message.setWho("示例报社");
			message.setpTime(System.currentTimeMillis()-1000);
			message.setId(String.valueOf(Math.random()));
			message.setImage("http://img1.cache.netease.com/3g/2015/4/6/20150406122938b69f5.jpg");
			message.setpTime(System.currentTimeMillis()-1000);
			list.add(message);
		}
		
		detail.setMsgs(list);
		
		return detail;
	}
}
