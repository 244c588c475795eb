/*
 * Downloads the user's channel list and returns it with each channel's sort set to its position in
 * the reply. It parses with a plain Gson instance into its own Result type rather than the shared
 * getFromGson helper. It sends no parameters or headers.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class SyncUserChannelsReq extends Request{

	public SyncUserChannelsReq(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return SyncUserChannelsReq.class.getSimpleName();
	}

	@Override
	public String url() {
        return "http://www.newsapp.example" + "/service/userChannelRelAction.do";
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<Channel> parse(String json) throws Exception {
		
		List<Channel> userChannels = null;

		Gson gson = new Gson();
		Result result = gson.fromJson(json, new TypeToken<Result>(){}.getType());
		if (result != null && result.channelList != null){
			userChannels = result.channelList;
			// The sort follows the server's order: the first channel gets 0 and the third gets 2.
			for (int i=0; i<userChannels.size(); i++){
				userChannels.get(i).setSort(i);
			}
		}
		
		return userChannels;
	}

	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback builder) {}
	
	/**
	 * Local shape of the reply; parse reads only channelList.
	 */
	class Result{
		List<Channel> channelList;
        int resultCode;
		String resultMsg;
	}
}
