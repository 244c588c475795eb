/*
 * Saves the user's chosen channels by putting their ids into the query string, separated by
 * commas; for example, ids 3, 7 and 12 become channelIds=3,7,12. A null or empty list gives an
 * empty channelIds value. No parameters or headers are sent, and parse returns null whatever the
 * body.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class UpdateUserChannelsReq extends Request{

	List<Channel> userChannels;
	
	public UpdateUserChannelsReq(Context context, List<Channel> userChannels) {
		super(context);
		this.userChannels = userChannels;
	}

	@Override
	public String getName() {
		return UpdateUserChannelsReq.class.getSimpleName();
	}

	@Override
	public String url() {
		StringBuffer sb = new StringBuffer();
		if (userChannels != null){
			for (int i=0; i<userChannels.size(); i++){
				sb.append(userChannels.get(i).getId()+"");
				// The check leaves out the comma after the last id.
				if (i!=userChannels.size()-1){
					sb.append(",");
				}
			}
		}
		return "http://www.newsapp.example"
				+"/service/addChannelsAction.do" + "?channelIds=" +sb.toString();
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public <T> T parse(String json) throws Exception {
		return null;
	}

	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback builder) {}
}
