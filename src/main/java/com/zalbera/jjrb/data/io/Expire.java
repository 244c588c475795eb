/*
 * Cache lifetimes in milliseconds, plus two checks that decide whether an AQuery cache file for a
 * request's URL is stale. Each check finds the file through AQUtility and compares now minus its
 * last-modified time with a limit. The first overload uses a fixed 10 minutes; the second takes
 * the limit from the caller, typically one of these constants. A missing file counts as expired. A
 * null context or request returns false, which callers see as "not expired".
 */
package com.zalbera.jjrb.data.io;

import android.content.Context;

import com.androidquery.util.AQUtility;

import java.io.File;

public class Expire {
	public static final long SECOND = 1000l;
	public static final long SECOND_30 = 30*1000l;
	public static final long MIN = 60*1000l;
	public static final long HOUR = 3600*1000l;
	public static final long DAY = 24*3600*1000l;
	public static final long WEEK = 7*24*3600*1000l;
	/**
	 * 30*24*3600 is computed as int (2,592,000) before the long multiply by 1000l, giving
	 * 2,592,000,000 ms without int overflow.
	 */
	public static final long MONTH = 30*24*3600*1000l;
	public static final long CHANNEL_LIST = MIN*60l;
	public static final long TOPIC_LIST = MIN*10l;//专题列表
	public static final long TOPIC_DETAIL = MIN*5;//专题详情
	public static final long NEWS_LIST = MIN*10l;//新闻列表
	public static final long NEWS_DETAIL = MIN*5;//新闻详情
	public static final long ACTIVITY_LIST = MIN*10l;//活动列表
	public static final long GAME_LIST =MIN*10;
	public static final long LIST = MIN*10l;
	public static final long REFRESH_MKT = MIN*5l;

	public static boolean isCacheExpired(Context context, Request request) {
		if (context != null && request != null) {
			File cF = AQUtility.getCacheFile(AQUtility.getCacheDir(context), request.url());
			if (cF != null && cF.exists()) {
				long lastModified = cF.lastModified();
				long time = System.currentTimeMillis();
				// An age of exactly the limit still counts as fresh. A future modification time
				// gives AQUtility negative age, which also counts as fresh.
				if (time - lastModified <= 10*60*1000) {// 10 分钟内不过期
					return false;
				} else {
					return true;
				}
			}
			// 没有缓存文件视为过期
			return true;
		}
		// Null input reports not expired rather than expired, so callers will not refetch on this
		// result.
		return false;
	}

	/**
	 * Example: with NEWS_LIST (600,000 ms) a file modified 11 minutes ago has age 660,000 ms,
	 * exceeds the limit and returns true. At exactly 600,000 ms it returns false.
	 */
	public static boolean isCacheExpired(Context context, Request request, long expireTime) {
		if (context != null && request != null) {
			File cF = AQUtility.getCacheFile(AQUtility.getCacheDir(context), request.url());
			if (cF != null && cF.exists()) {
				long lastModified = cF.lastModified();
				long time = System.currentTimeMillis();
				if (time - lastModified <= expireTime) {// expireTime 内不过期
					return false;
				} else {
					return true;
				}
			}
			// 没有缓存文件视为过期
			return true;
		}
		return false;
	}


}
