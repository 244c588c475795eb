/*
 * Registers a new account with a login name, password, verification code and type, and returns the
 * user id the server assigns. All four values are sent as parameters exactly as passed in, and
 * setSpecialHeader adds no headers.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;

public class RegisterUserReq extends Request{

	String uname;
	String password;
	String verifyCode;
	String type;

	public RegisterUserReq(Context context, String uname, String password, String verifyCode, String type) {
		super(context);
		this.uname = uname;
		this.password = password;
		this.verifyCode = verifyCode;
		this.type = type;
	}

	@Override
	public String getName() {
		return RegisterUserReq.class.getSimpleName();
	}

	@Override
	public String url() {
		String url = "http://www.newsapp.example"+"/service/doUserRegister.do" + "?";
		return url;
	}
	@Override
	public HashMap<String, Object> params() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("loginName", uname);
		// The password is sent as given; unlike LoginReq, this request does not encrypt it.
		params.put("password", password);
		params.put("code", verifyCode);
		params.put("type", type);
		return params;
	}

	@Override
	public String parse(String json) throws Exception {
		
		String userId = null;
        RealResult result = getFromGson(json, new TypeToken<RealResult>(){});
		// A null result leaves userId null, and a caller cannot tell that apart from a reply that
		// has no userId.
		if (result!= null)		
			userId = result.userId;
		
		return userId;
	}

	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback builder) {

	}
	class RealResult extends Result{
		String userId;
	}
}
