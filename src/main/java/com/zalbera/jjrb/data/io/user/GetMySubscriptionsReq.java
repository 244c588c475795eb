/*
 * Fetches the channels the signed-in user subscribes to and returns them as a list of Channel
 * rows. The request carries no parameters, so the server can identify the user only through the
 * headers set in setSpecialHeader. Sina Weibo, WeChat and QQ logins send the stored ticket. Other
 * logins send the user name and, if one is present, the stored password.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.Logger;

import java.util.HashMap;
import java.util.List;

public class GetMySubscriptionsReq extends Request{

	public GetMySubscriptionsReq(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return GetMySubscriptionsReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return "http://www.newsapp.example"+"/service/findMyChannelFeedAction.do";
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<Channel> parse(String json) throws Exception {
		
		List<Channel> mySubList = null;
        RealResult result = getFromGson(json, new TypeToken<RealResult>(){});
		// A null parse result gives null, and so does a reply without channelList; neither case
		// gives an empty list.
		if (result != null)
			mySubList = result.channelList;
		
		return mySubList;
	}

	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback builder) {
        // Without a stored user, the request goes out with no identifying header.
        User u = AppSession.getUser(context);
        if (u != null) {
            String loginType = u.getLoginType();
            if (loginType != null
                    && (loginType.equals(LoginReq.TYPE_SINA_WEIBO)
                    || loginType.equals(LoginReq.TYPE_WECHAT)
                    || loginType.equals(LoginReq.TYPE_QQ))) {
                String ticket = AppSession.getUserSession().getTicket();
                Logger.debug(TAG, "cookieTicketKey:"+(TextUtils.isEmpty(ticket) ? "" : "***"));
                // The ticket header is skipped when the ticket is empty.
                if (!TextUtils.isEmpty(ticket))
                    builder.header("cookieTicketKey", ticket);
            } else {
                // The user name header is always added in this branch, even when the password
                // below is empty.
                builder.header("cookieUserNameKey", u.getUsername());
                Logger.debug(TAG, "cookieUserNameKey:"+u.getUsername());
                String pwd = AppSession.getUserSession().getPassword();
                Logger.debug(TAG, "cookieUserPwdKey:"+(TextUtils.isEmpty(pwd) ? "" : "***"));
                if (!TextUtils.isEmpty(pwd))
                    builder.header("cookieUserPwdKey", pwd);
            }
        }
	}
	
	class RealResult extends Result{
		List<Channel> channelList;
	}

}
