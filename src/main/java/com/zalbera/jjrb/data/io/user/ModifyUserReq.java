/*
 * Sends changed profile fields for the signed-in user and reports whether the server accepted
 * them. The caller supplies the whole parameter map, and params() returns it unchanged, so the
 * caller chooses the keys and values. parse() maps the reply and returns true only when the result
 * code is 200. Headers follow the same login-type rule as the other user requests, with the ticket
 * or password read from the AppSession instance.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.Logger;

import java.util.HashMap;

public class ModifyUserReq extends Request{

	/**
	 * Held by reference, so changes the caller makes before the request is sent still take effect.
	 */
	HashMap<String, Object> params;

	
	public ModifyUserReq(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params; 
	}

	@Override
	public String getName() {
		return ModifyUserReq.class.getSimpleName();
	}

	@Override
	public String url() {
		String url = "http://www.newsapp.example"+"/service/updateUsersInfoAction.do" + "?";
		return url;
	}

	@Override
	public HashMap<String, Object> params() {

		return params;
	}

	@Override
	public Boolean parse(String json) throws Exception {

        RealResult result = getFromGson(json, new TypeToken<RealResult>(){});
		// A null result, or any code other than 200 (500, for example), gives false.
		return (result!= null && result.resultCode==200) ? true : false;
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
                String ticket = AppSession.getInstance().getTicket();
                Logger.debug(TAG, "cookieTicketKey:"+(TextUtils.isEmpty(ticket) ? "" : "***"));
                if (!TextUtils.isEmpty(ticket))
                    builder.header("cookieTicketKey", ticket);
            } else {
                // Sina Weibo, WeChat and QQ logins take the ticket branch; all other types, email
                // and phone included, send the name and password.
                builder.header("cookieUserNameKey", u.getUsername());
                Logger.debug(TAG, "cookieUserNameKey:"+u.getUsername());
                String pwd = AppSession.getInstance().getPassword();
                Logger.debug(TAG, "cookieUserPwdKey:"+(TextUtils.isEmpty(pwd) ? "" : "***"));
                if (!TextUtils.isEmpty(pwd))
                    builder.header("cookieUserPwdKey", pwd);
            }
        }
	}
	class RealResult extends Result{
		User userInfo;

	}
}
