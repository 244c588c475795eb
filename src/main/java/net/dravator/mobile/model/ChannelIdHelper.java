/*
 * Maps a channel name to its numeric channel id through a fixed lookup table, with 100600 as the
 * fallback.
 */
package net.dravator.mobile.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ChannelIdHelper {

	/**
	 * Null or empty input skips the table; a name not in the table also returns 100600, and lookup
	 * is case-sensitive, so "Jjrb" misses the "jjrb" key. The map is rebuilt on every call.
	 */
	public static int getJJRBchannelId(String umenMark){
       int channelId = 100600;
		
		if(!TextUtils.isEmpty(umenMark)) {
			Map<String, Integer> channelMap = new HashMap<String, Integer>();
			channelMap.put("jjrb",100600);
			channelMap.put("huawei",100602);
			channelMap.put("baidu",100603);
			channelMap.put("yingyongbao",100604);
			channelMap.put("wandoujia",100605);
			channelMap.put("xiaomi",100606);
			channelMap.put("yingyonghui",100607);
			channelMap.put("meizu",100608);
			channelMap.put("lianxiang",100609);
			channelMap.put("sanxing",100610);
			channelMap.put("zhushou360",100611);
			channelMap.put("mumayi",100612);
			channelMap.put("oppo",100613);
			channelMap.put("souhu",100614);
			channelMap.put("xinlang",100615);
			if(channelMap.containsKey(umenMark)) {
				channelId = channelMap.get(umenMark);
			}
		}
		
		return channelId;
	}
}
