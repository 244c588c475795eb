/*
 * Maps a channel name to a numeric channel id, falling back to 100600 for a null, empty or unknown
 * name.
 */
package com.zalbera.jjrb.app.util.statistics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ChannelIdHelper {
    /**
     * 100600	Jjrb
     * 100602	Huawei
     * 100603	Baidu
     * 100604	Yingyongbao
     * 100605	Wandoujia
     * 100606	Xiaomi
     * 100607	Yingyonghui
     * 100608	Meizu
     * 100609	Lianxiang
     * 100610	Sanxing
     * 100611	Zhushou360
     * 100612	Mumayi
     * 100613	Oppo
     * 100614	Souhu
     * 100615	Xinlang
     * 100616	Anzhi
     * 100617	Anzhuo
     * 100618	Vivo
     */

    public static int getJJRBchannelId(String channelStr) {
        if (TextUtils.isEmpty(channelStr)) {
            return 100600;
        }
        // The map is rebuilt on each call. Matching is exact and case-sensitive, so "huawei" gives
        // 100602 but "Huawei" gives 100600.
        Map<String, Integer> mapChannel = new HashMap<String, Integer>();
        // No name maps to 100601, so that id never comes back from this method.
        mapChannel.put("jjrb", 100600);
        mapChannel.put("huawei", 100602);
        mapChannel.put("baidu", 100603);
        mapChannel.put("yingyongbao", 100604);
        mapChannel.put("wandoujia", 100605);
        mapChannel.put("xiaomi", 100606);
        mapChannel.put("yingyonghui", 100607);
        mapChannel.put("meizu", 100608);
        mapChannel.put("lianxiang", 100609);
        mapChannel.put("sanxing", 100610);
        mapChannel.put("zhushou360", 100611);
        mapChannel.put("mumayi", 100612);
        mapChannel.put("oppo", 100613);
        mapChannel.put("souhu", 100614);
        mapChannel.put("xinlang", 100615);
        mapChannel.put("anzhi", 100616);
        mapChannel.put("anzhuo", 100617);
        mapChannel.put("vivo", 100618);

        // The containsKey check keeps get from returning a null Integer, which would throw on
        // unboxing.
        if (mapChannel.containsKey(channelStr)) {
            return mapChannel.get(channelStr);
        } else {
            return 100600;
        }
    }

}
