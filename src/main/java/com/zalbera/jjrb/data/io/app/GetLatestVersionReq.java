/*
 * Asks the server for the newest app version. parse() decodes the JSON reply with a fresh Gson
 * instance into RealResult and returns its client field, which is null when the reply lacks it.
 */
package com.zalbera.jjrb.data.io.app;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.net.http.RequestBuilder;
import com.zalbera.jjrb.data.entity.Version;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;

public class GetLatestVersionReq extends Request {

	public GetLatestVersionReq(Context context) {
		super(context);
	}

	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public String getName() {
		return GetLatestVersionReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return "http://www.newspaper.example" + "/service/findNewestVersion.do";
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public Version parse(String response) throws Exception {

            // Gson returns null for an empty reply string, which the check below turns into a null
            // result; malformed JSON makes fromJson throw out of parse().
            RealResult result = new Gson().fromJson(response,new TypeToken<RealResult>(){}.getType());

            if (result != null) {
                return result.client;
            }

        return null;
	}

    /**
     * Only the client object is mapped, and Gson skips any other fields in the reply.
     */
    class RealResult extends Result {
        Version client;
	}

    @Override
    public void setSpecialHeader(RequestBuilder builder) {
    }
}
