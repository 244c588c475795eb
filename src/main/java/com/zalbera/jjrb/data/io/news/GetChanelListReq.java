/*
 * Loads the channel list as one large page of up to 200 entries. It stamps each returned Channel
 * with its list position, so the server's order is kept as a sort value.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class GetChanelListReq extends Request {
	int page = 1;
	int pageSize = 200;
	int total;

	public GetChanelListReq(Context context, int page) {
		super(context);
		this.page = page;
	}

	@Override
	public String getName() {
		return GetChanelListReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return new StringBuilder().append("http://www.news.example")
				.append("/service/findChannelAction.do?").append("cpage=")
				.append(page).append("&pageSize=").append(pageSize).toString();
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<Channel> parse(String json) throws Exception {
		// Deserializes with a fresh Gson instance into the nested Result declared in this class,
		// which carries total and channelList.
		Result result = new Gson().fromJson(json,
				new TypeToken<Result>() {
				}.getType());
		// Both the reply and its channel list must be present; otherwise total is left as it was
		// and null is returned.
		if(result!=null&&result.channelList!=null){
			total = result.total;
			for(int i=0;i<result.channelList.size();i++){
				// The sort index equals the position in the reply: a list of three channels gets
				// 0, 1 and 2.
				result.channelList.get(i).setSort(i);
			}
			return result.channelList;
		}
		return null;
	}

	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback request) {
		
	}
	
	/**
	 * Inside this class the name Result refers to this nested type, and parse() depends on its
	 * total and channelList fields.
	 */
	class Result {
		String resultMsg;
		int resultCode;
		int total;
		List<Channel> channelList;
	}
	
	public int getTotalPage() {
		return getTotalPage(total, pageSize);
	}
}
