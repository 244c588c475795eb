/*
 * Builds the request that submits a vote. url() puts the caller's choices string straight after
 * the '?' and adds flag=false unless this is the first vote. There are no body parameters, and the
 * raw response text is returned unparsed. setSpecialHeader picks the credential headers from the
 * stored user's login type.
 */
package com.zalbera.jjrb.data.io.vote;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.Logger;

import java.util.HashMap;

public class VoteReq extends Request {

	public static final String TYPE_SINGLE = "single";
	public static final String TYPE_MULTI = "multi";

	boolean first = false;
	/**
	 * Appended as-is after the '?', so the caller supplies the whole query string.
	 */
	String choices;

	public VoteReq(Context context, String choices, boolean first) {
		super(context);
		this.choices = choices;
		this.first = first;
	}

	@Override
	public String getName() {
		return VoteReq.class.getSimpleName();
	}

	@Override
	public String url() {
		// Example: choices "id=5" with first false gives ".../saveVoteResult.do?id=5&flag=false";
		// with first true it gives ".../saveVoteResult.do?id=5".
		return "http://www.portal.example" + "/vote/saveVoteResult.do?"
				+ choices + (first ? "" : ("&flag=false"));
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public String parse(String jsonString) throws Exception {
		return jsonString;
	}

	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback builder) {
		// With no user, no header is added. SinaWeibo, Wechat and QQ logins send the session
		// ticket. Any other login type, including a null one, sends the username, plus the
		// password when one is stored.
		User user = AppSession.getCurrentUser(context);
		if (null != user) {
			String loginType = user.getLoginType();
			if (null != loginType
					&& (loginType.equals("SinaWeibo")
							|| loginType.equals("Wechat") || loginType
							.equals("QQ"))) {
				String cookieTicketKey = AppSession.getInstance().getTicket();
				// The log masks a present ticket as "***" and prints an empty string when there is
				// none.
				Logger.debug(TAG, "cookieTicketKey:" + (TextUtils.isEmpty(cookieTicketKey) ? "" : "***"));
				if(!TextUtils.isEmpty(cookieTicketKey)) {
					builder.header("cookieTicketKey", cookieTicketKey);
				}
			} else {
				builder.header("cookieUserNameKey", user.getUsername());
				Logger.debug(TAG, "cookieUserNameKey:" + user.getUsername());
				String cookieUserPwdKey = AppSession.getInstance().getPassword();
				Logger.debug(TAG, "cookieUserPwdKey:" + (TextUtils.isEmpty(cookieUserPwdKey) ? "" : "***"));
				if(!TextUtils.isEmpty(cookieUserPwdKey)) {
					builder.header("cookieUserPwdKey", cookieUserPwdKey);
				}
			}
		}
	}

}
