/*
 * Requests the list of e-paper pages from a fixed endpoint with no query values, body parameters
 * or extra headers. parse() decodes the JSON reply and returns its pageList.
 */
package com.zalbera.jjrb.data.io.epaper;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.Page;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class GetEpaperPreviousReq extends Request {

	public GetEpaperPreviousReq(Context context) {
		super(context);
	}
	
	@Override
	public String getName() {
		return GetEpaperPreviousReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return "http://www.news.example" + "/service/newspaperDateAction.do";
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<Page> parse(String jsonData) throws Exception {
		RealResult result = getFromGson(jsonData,
				new TypeToken<RealResult>() {
				});
		// Returns null when decoding yields no object or when the reply has no pageList.
		return result != null ? result.pageList : null;
	}
	
	class RealResult extends Result {
		List<Page> pageList;

		/**
		 * Prints only the pageList field, not the inherited result fields such as resultCode.
		 */
		@Override
		public String toString() {
			return "RealResult [pageList=" + pageList + "]";
		}
		
	}
	
	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback challenge) {

	}


}
