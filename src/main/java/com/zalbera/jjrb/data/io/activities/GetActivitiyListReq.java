/*
 * Fetches one page of activity items. The constructor fixes the page number, and url() puts it and
 * the fixed page size of 20 into the query string. parse() reads the JSON reply into RealResult
 * and keeps the server's total, so getTotalPage() is meaningful only after a parse.
 */
package com.zalbera.jjrb.data.io.activities;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.androidquery.callback.AjaxCallback;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.io.Request;

import java.util.HashMap;
import java.util.List;

public class GetActivitiyListReq extends Request {

	/**
	 * Sent as cpage, so page 3 yields the query ?cpage=3&pageSize=20.
	 */
	int page = 1;
	int pageSize = 20;

    int total;
	
	public GetActivitiyListReq(Context context, int page) {
		super(context);
		this.page = page;
	}

	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public String getName() {
		return GetActivitiyListReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return "http://www.newspaper.example" + "/service/newsActivityAction.do?cpage=" + page + "&pageSize=" + pageSize;
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<Item> parse(String response) throws Exception {

		RealResult result = getFromGson(response, new TypeToken<RealResult>() {});

		if (result.activityList != null) {
            // total changes only when a list came back, so a reply without a list leaves the
            // previous count (initially 0) in place.
            total = result.total;
            return result.activityList;
		}
		return null;
	}

    public int getTotalPage() {
        return getTotalPage(total, pageSize);
    }

    class RealResult extends Result {
        List<Item> activityList;
        int total;
	}

    @Override
    public void setSpecialHeader(AjaxCallback builder) {
    }
}
