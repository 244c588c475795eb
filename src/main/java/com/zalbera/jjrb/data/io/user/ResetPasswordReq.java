/*
 * Asks the server to set a new password for a user name, using a verification code and a type, and
 * treats any reply as success. The parameters carry the user name, code, new password and type
 * under the server's field names. If a user is stored, the headers follow the login type: a ticket
 * for Sina Weibo, WeChat and QQ logins, otherwise the stored user name and stored password.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.Logger;

import java.util.HashMap;

public class ResetPasswordReq extends Request{

	String username;
	String newpassword;
	String code;
	String type;
	public ResetPasswordReq(Context context, String username, String newpassword, String code, String type) {
		super(context);
		this.username = username;
		this.newpassword = newpassword;
		this.code = code;
		this.type = type;
	}

	@Override
	public String getName() {
		return ResetPasswordReq.class.getSimpleName();
	}

	@Override
	public String url() {
        String url = "http://www.newsapp.example" + "/service/resetPasswordAction.do" + "?";
		return url;
	}

	@Override
	public HashMap<String, Object> params() {
		HashMap<String, Object> params = new HashMap<>();
		// The key spellings differ from registration ("userName", "passWord" rather than
		// "loginName", "password"), so keep them exactly as written.
		params.put("userName", username);
		params.put("code", code);
		params.put("passWord", newpassword);
		params.put("type", type);
		return params;
	}

	@Override
	public Boolean parse(String json) throws Exception {
		// The response body is not evaluated; the request counts as successful.
		return true;

	}

	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback builder) {
        User u = AppSession.getUser(context);
        if (u != null) {
            String loginType = u.getLoginType();
            if (loginType != null
                    && (loginType.equals(LoginReq.TYPE_SINA_WEIBO)
                    || loginType.equals(LoginReq.TYPE_WECHAT)
                    || loginType.equals(LoginReq.TYPE_QQ))) {
                // The ticket comes from the AppSession instance, and an empty ticket adds no
                // header.
                String ticket = AppSession.getInstance().getTicket();
                Logger.debug(TAG, "cookieTicketKey:"+(TextUtils.isEmpty(ticket) ? "" : "***"));
                if (!TextUtils.isEmpty(ticket))
                    builder.header("cookieTicketKey", ticket);
            } else {
                // The header carries the stored user's name, which is not necessarily the username
                // being reset.
                builder.header("cookieUserNameKey", u.getUsername());
                Logger.debug(TAG, "cookieUserNameKey:"+u.getUsername());
                String pwd = AppSession.getInstance().getPassword();
                Logger.debug(TAG, "cookieUserPwdKey:"+(TextUtils.isEmpty(pwd) ? "" : "***"));
                if (!TextUtils.isEmpty(pwd))
                    builder.header("cookieUserPwdKey", pwd);
            }
        }

	}
}
