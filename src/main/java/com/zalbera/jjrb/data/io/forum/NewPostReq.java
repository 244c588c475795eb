/*
 * Builds a forum post-publishing request on top of Request and reads its reply. The constructor
 * stores the title, the content and an optional list of image files. params() turns them into the
 * body map, with an includeIMG flag and indexed keys for the files. setSpecialHeader() adds
 * credential headers read from AppSession, choosing them by the stored login type. parse() reduces
 * the reply to a success flag.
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

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class NewPostReq extends Request {
	String title, content;
	List<File> files;

	public NewPostReq(Context context, String title, String content, List<File> files) {
		super(context);
		this.title = title;
		this.content = content;
		this.files = files;
	}

	@Override
	public String getName() {
		return NewPostReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return new StringBuilder().append("http://www.news.example").append("/service/publishTopicAction.do?").toString();
	}

	@Override
	public HashMap<String, Object> params() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("title", title);
		params.put("content", content);
		// includeIMG starts as "no" and is overwritten with "yes" only when at least one file is
		// attached, so a null or empty list sends "no".
		params.put("includeIMG", "no");
		if (files != null && files.size() > 0) {
			params.put("includeIMG", "yes");
			for (int i = 0; i < files.size(); i++) {
				// Each file gets its own indexed key holding the File object itself rather than a
				// path, so two files give file[0] and file[1].
				params.put("file[" + i + "]", files.get(i));
			}
			return params;
		}
		return params;
	}

	@Override
	public Boolean parse(String json) throws Exception {
		Result result = getFromGson(json, new TypeToken<Result>() {
		});
		// Success rests only on the resultCode in the reply body: 200 gives true and any other
		// code gives false.
		return result.resultCode == 200 ? true : false;
	}

	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback request) {
		User user = AppSession.getUser(context);
		// With no user stored in the session, no credential header is added at all.
		if (user != null) {
			// A null login type fails the check below and so takes the user name and password
			// branch.
			String loginType = user.getLoginType();
			// third-party logins authenticate with a ticket, others with user name and password key
			if (loginType != null
					&& (loginType.equals("SinaWeibo")
					|| loginType.equals("Wechat") 
					|| loginType.equals("QQ"))) {
				String cookieTicketKey = AppSession.getInstance().getTicket();
				// The ticket header is left out when the session holds no ticket.
				if (!TextUtils.isEmpty(cookieTicketKey)) {
					request.header("cookieTicketKey", cookieTicketKey);
				}
			} else {
				// The user name header is sent whether or not a password is stored, while the
				// password header below needs a non-empty value.
				request.header("cookieUserNameKey", user.getUsername());
				Logger.log(TAG, "cookieUserNameKey:" + user.getUsername());
				String cookieUserPwdKey = AppSession.getInstance().getPassword();
				if (!TextUtils.isEmpty(cookieUserPwdKey)) {
					request.header("cookieUserPwdKey", cookieUserPwdKey);
				}
			}
		}
	}
}
