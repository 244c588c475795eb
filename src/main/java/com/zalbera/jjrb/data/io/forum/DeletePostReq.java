/*
 * Asks the server to delete one forum topic, with its id in the URL and the user's credentials in
 * headers. parse() reads only the status code of the reply. setSpecialHeader() chooses ticket
 * headers or username/password headers from the login type of the user stored in AppSession.
 */
package com.zalbera.jjrb.data.io.forum;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.Logger;

import java.util.HashMap;

public class DeletePostReq extends Request {

	String postId;

	public DeletePostReq(Context context, String postId) {
		super(context);
		this.postId = postId;
	}

	@Override
	public String getName() {
		return DeletePostReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return "http://www.news.example" + "/service/delForumTopicAction.do?topicId=" + postId;
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public Boolean parse(String jsonData) throws Exception {
		Result result = getFromGson(jsonData,
				new TypeToken<Result>() {
				});
		// Success means a resultCode of exactly 200; any other code gives false.
		return result.resultCode == 200 ? true : false;
	}
	
	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback challenge) {
		// If no user is stored, no credential headers are added.
		User user = AppSession.getUser(context);
		if (null != user) {
			String loginType = user.getLoginType();
			// For the three social login types, only the ticket is sent, and only when it is
			// non-empty. Otherwise the username header is always set and the password header is
			// set only when it is non-empty.
			if (loginType != null && (loginType.equals("SinaWeibo")
					|| loginType.equals("Wechat")
					|| loginType.equals("QQ"))) {
				String cookieTicketKey = AppSession.getInstance()
						.getTicket();
				Logger.log(TAG, "cookieTicketKey present:" + !TextUtils.isEmpty(cookieTicketKey));
				if (!TextUtils.isEmpty(cookieTicketKey)) {
					challenge.header("cookieTicketKey", cookieTicketKey);
				}
			} else {
				challenge.header("cookieUserNameKey", user.getUsername());
				Logger.log(TAG, "cookieUserNameKey:" + user.getUsername());
				String cookieUserPwdKey = AppSession.getInstance().getPassword();
				Logger.log(TAG, "cookieUserPwdKey present:" + !TextUtils.isEmpty(cookieUserPwdKey));
				if (!TextUtils.isEmpty(cookieUserPwdKey)) {
					challenge.header("cookieUserPwdKey", cookieUserPwdKey);
				}
			}
		}
	}
}
