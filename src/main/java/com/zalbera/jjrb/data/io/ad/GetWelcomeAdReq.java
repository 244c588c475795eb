/*
 * Requests the welcome-screen ads from a fixed endpoint with no query or body parameters, and
 * parse() maps the JSON reply onto RealResult and returns its list field.
 */
package com.zalbera.jjrb.data.io.ad;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.net.http.RequestBuilder;
import com.zalbera.jjrb.data.entity.Ad;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class GetWelcomeAdReq extends Request {

	public GetWelcomeAdReq(Context context) {
		super(context);
	}

	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public String getName() {
		return GetWelcomeAdReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return "http://www.newspaper.example" + "/service/welcomeAction.do";
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<Ad> parse(String response) throws Exception {
		RealResult result = getFromGson(response, new TypeToken<RealResult>() {});

		// Both a null parse result and a parsed reply without a list give null, so callers must
		// handle null.
		if (result != null) {
			return result.list;
		}
		return null;
	}

	/**
	 * Gson shape of the reply; total is mapped but parse() returns only the list.
	 */
	class RealResult extends Result {
		List<Ad> list;
		int total;
	}

	@Override
	public void setSpecialHeader(RequestBuilder builder) {
	}
}
