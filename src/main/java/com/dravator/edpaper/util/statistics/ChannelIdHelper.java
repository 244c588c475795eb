/*
 * Turns a distribution channel name into a numeric channel id, falling back to 100600 for empty or
 * unknown names.
 */
package com.dravator.edpaper.util.statistics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ChannelIdHelper {
    public static int getJJRBchannelId(String channelID){
        if(!TextUtils.isEmpty(channelID)){
            // The map is rebuilt on every call and is never cached.
            Map<String,Integer> xhmmMkMap = new HashMap<>();
            xhmmMkMap.put("jjrb",100600);
            xhmmMkMap.put("huawei",100602);
            xhmmMkMap.put("baidu",100603);
            xhmmMkMap.put("yingyongbao",100604);
            xhmmMkMap.put("wandoujia",100605);
            xhmmMkMap.put("xiaomi",100606);
            xhmmMkMap.put("yingyonghui",100607);
            xhmmMkMap.put("meizu",100608);
            xhmmMkMap.put("lianxiang",100609);
            xhmmMkMap.put("sanxing",100610);
            xhmmMkMap.put("zhushou360",100611);
            xhmmMkMap.put("mumayi",100612);
            xhmmMkMap.put("oppo",100613);
            xhmmMkMap.put("souhu",100614);
            xhmmMkMap.put("xinlang",100615);

            // The lookup is exact and case-sensitive. For example, "xiaomi" gives 100606, while
            // "Xiaomi" or "foo" gives 100600.
            return xhmmMkMap.containsKey(channelID) ? xhmmMkMap.get(channelID) : 100600;
        } else {
            return 100600;
        }
    }
}
