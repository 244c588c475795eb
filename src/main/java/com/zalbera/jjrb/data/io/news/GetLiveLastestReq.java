/*
 * Requests live messages for one live id and sends a second item id alongside it. The result is
 * the parsed Message list from the reply. Unlike the paged live requests, it keeps no total and
 * offers no page count.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.data.entity.LiveDetail.Message;
import com.zalbera.jjrb.data.io.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetLiveLastestReq extends Request {
	String id;
	/**
	 * Sent as liveInfoId; StringBuilder appends a null value here as the text "null", so callers
	 * need to pass a real id.
	 */
	String lastestTextLiveItemId;
	int page = 1;

	public GetLiveLastestReq(Context context, String id, String lastestTextLiveItemId) {
		super(context);
		this.id = id;
		this.lastestTextLiveItemId = lastestTextLiveItemId;
	}

	@Override
	public String getName() {
		return GetLiveLastestReq.class.getSimpleName();
	}

	@Override
	public String url() {
		// Both ids are appended as given, without encoding, so they must already be valid in a
		// query string.
		return new StringBuilder("http://www.news.example")
				.append("/service/findNewestLiveAction.do?")
				.append("liveId=").append(id)
				.append("&liveInfoId=").append(lastestTextLiveItemId).toString();
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<Message> parse(String json) throws Exception {
		// Only the liveMesses field of the reply is read; a null reply gives a null list.
		RealResult result = getFromGson(json, new TypeToken<RealResult>(){});
		List<Message> data = null;
		if (result != null) {
			data = result.liveMesses;
		}
		return data;
	}
	
	class RealResult extends Result {
		List<Message> liveMesses;
	}

	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback request) {

	}
	
	private List<Message> test(){
		List<Message> list = new ArrayList<Message>();
		for(int i=0;i<1;i++){
			Message message = new Message();
			message.setContent("全天看，两市开盘不一，开盘后双双下挫，随后快速拉升并大幅上行，再创此轮行情新高。午后，指数震荡运行，随即大幅跳水，盘中最高下跌近170点。盘面上，一带一路概念股走势导演了盘中的大幅震荡，尤其是中国南北车盘中的巨震，直接影响板块的走向，也最终导致今日指数的宽幅波动。...");
			message.setWho("示例报社");
			message.setpTime(System.currentTimeMillis()-1000);
			message.setId(String.valueOf(Math.random()));
			message.setImage("http://img1.gtimg.com/finance/pics/hv1/54/53/1824/118619169.jpg");
			message.setpTime(System.currentTimeMillis()-1000);
			list.add(message);
		}
		
		return list;
	}
}
