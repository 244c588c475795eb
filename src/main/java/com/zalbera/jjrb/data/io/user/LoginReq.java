/*
 * Logs a user in, either with an email or phone name and password, or with an identity from Sina
 * Weibo, QQ or WeChat. The first constructor serves the password case and sets saveCookie. The
 * second takes a User from a third-party sign-in and leaves uname and password unset. Building
 * params() also stores the encrypted password or the third-party uid in AppSession, so each call
 * has that side effect. parse() returns the server's user with the local user name and login type
 * filled in.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.EncryptUtils;
import com.zalbera.jjrb.utils.Logger;

import java.util.HashMap;

public class LoginReq extends Request{

	String uname;
	String password;
	String loginType;
	User user;
	
	/**
	 * Login type strings; the other user requests compare a stored user's login type with the
	 * three third-party values to choose their headers.
	 */
	public static final String TYPE_SINA_WEIBO = "SinaWeibo";
	public static final String TYPE_QQ = "QQ";
	public static final String TYPE_WECHAT = "Wechat";
	public static final String TYPE_EMAIL = "email";
	public static final String TYPE_PHONE = "phone";
	
	public LoginReq(Context context, String uname, String password, String loginType) {
		super(context);
		this.uname = uname;
		this.password = password;
		this.loginType = loginType;
		// Only the name-and-password constructor sets saveCookie.
		this.saveCookie = true;
	}
	public LoginReq(Context context, User user) {
		super(context);
		this.user = user;
		// user must not be null, because its login type is read here at once.
		this.loginType = user.getLoginType();
	}


	@Override
	public String getName() {
		return LoginReq.class.getSimpleName();
	}

	@Override
	public String url() {
		String url = "http://www.newsapp.example"+"/service/doUserLogin.do" + "?";
		return url;
	}

	@Override
	public HashMap<String, Object> params() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", loginType);
		// Only email and phone use name and password; any other type, an unknown one included,
		// takes the third-party branch and needs user.
		if (loginType.equals(TYPE_EMAIL) || loginType.equals(TYPE_PHONE)){
			params.put("loginName", uname);
			params.put("userPwd", password);
		} else {
			params.put("id", user.getUid());
			params.put("userIcon", user.getUserIcon());
			params.put("gender", user.getGender());
			// A missing age is sent as "unknown".
			String age = TextUtils.isEmpty(user.getAge())?"unknown":user.getAge();
			params.put("age", age);
			params.put("nickName", user.getNickname());
		}
		// Credentials are written to AppSession each time params are built, not only after a
		// successful reply.
		saveUserCookie();
		return params;
	}

	@Override
	public User parse(String json) throws Exception {
		
		User loginUser = null;
        RealResult result = getFromGson(json, new TypeToken<RealResult>(){});
		if (result != null && result.clientUser != null) {
			// The name comes from the first constructor; with the User constructor it is null.
			result.clientUser.setUsername(uname);
			result.clientUser.setLoginType(loginType);
            loginUser = result.clientUser;
		}
		
		
		return loginUser;
	}

    void saveUserCookie(){
        if (loginType.equals(TYPE_EMAIL) || loginType.equals(TYPE_PHONE)){
            // The password is encrypted with EncryptUtils before it is stored, and
            // setSpecialHeader below sends the same encrypted form.
            AppSession.getInstance().savePassword(EncryptUtils.encrypt(password));
		} else {
            AppSession.getInstance().saveUid(user.getUid());
		}
    }
	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback builder) {
        if (loginType != null
                && (loginType.equals(LoginReq.TYPE_SINA_WEIBO)
                || loginType.equals(LoginReq.TYPE_WECHAT)
                || loginType.equals(LoginReq.TYPE_QQ))) {
            String ticket = AppSession.getInstance().getTicket();

            Logger.debug(TAG, "cookieTicketKey:"+(TextUtils.isEmpty(ticket) ? "" : "***"));
            if (!TextUtils.isEmpty(ticket))
                builder.header("cookieTicketKey", ticket);
        } else {

            builder.header("cookieUserNameKey", uname);
            Logger.debug(TAG, "cookieUserNameKey:"+uname);
            String pwd = EncryptUtils.encrypt(password);
            Logger.debug(TAG, "cookieUserPwdKey:"+(TextUtils.isEmpty(pwd) ? "" : "***"));
            if (!TextUtils.isEmpty(pwd))
                builder.header("cookieUserPwdKey", pwd);
        }
	}
	
	class RealResult extends Result{
		User clientUser;
	}

}
