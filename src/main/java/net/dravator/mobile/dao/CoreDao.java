/*
 * Wraps the server's core endpoints as blocking calls that each build a new DAC client, send one
 * request and map the JSON reply onto a result model. Most methods post their parameter object as
 * JSON under the key "data" to a command below getUrl() plus "/core". The two detail-script
 * readers instead issue a GET and cut a JSON literal out of a script body before parsing. Every
 * method catches its exception, prints the stack trace and returns null, so callers must
 * null-check each result.
 */
package net.dravator.mobile.dao;

import android.content.Context;

import com.valriria.dac.DAC;
import com.valriria.dac.IDacConfig;
import com.valriria.dac.JSonUtils;
import com.valriria.dac.common.CommandType;
import com.valriria.dac.common.DataParameter;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.core.detail.NewsDetailJsData;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.core.indexlist.NewsListParam;
import net.dravator.mobile.model.core.indexlist.NewsListResult;
import net.dravator.mobile.model.core.nav.NavParam;
import net.dravator.mobile.model.core.nav.NavResult;
import net.dravator.mobile.model.core.newscontent.NewsContentParam;
import net.dravator.mobile.model.core.newscontent.NewsContentResult;
import net.dravator.mobile.model.core.ordercolumns.OrderColumnsParam;
import net.dravator.mobile.model.core.picdetail.PictureDetailParam;
import net.dravator.mobile.model.core.picdetail.PictureDetailResult;
import net.dravator.mobile.model.core.themes.ThemesDetailParam;
import net.dravator.mobile.model.core.themes.ThemesDetailResult;
import net.dravator.mobile.model.core.themes.ThemesSonDetailParam;
import net.dravator.mobile.model.core.themes.ThemesSonDetailResult;
import net.dravator.mobile.model.sense.video.VideoListParam;
import net.dravator.mobile.model.sense.video.VideoListResult;

public class CoreDao extends BaseDao {
	public CoreDao(Context context, IDacConfig dacConfig) {
		super(context, dacConfig);
	}

	@SuppressWarnings("deprecation")
	public NavResult getNav(NavParam navParam) {
		NavResult result = null;
		try {
			String url = getUrl() + "/core";
			// A new DAC is built on every call and is not reused between calls.
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("data", navParam);
			String json = dac.executeData("nav", CommandType.POSTJSON, p1);
			result = JSonUtils.getObjectFromJson(json, NavResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	public NewsListResult getIndexList(NewsListParam navParam) {
		NewsListResult result = null;
		try {
			String url = getUrl() + "/core";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("data", navParam);
			// The command name picks the endpoint; every /core method here sends the same "data"
			// key with POSTJSON.
			String json = dac.executeData("indexlist", CommandType.POSTJSON, p1);
			result = JSonUtils.getObjectFromJson(json, NewsListResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	public ThemesDetailResult getThemesDetail(ThemesDetailParam navParam) {
		ThemesDetailResult result = null;
		try {
			String url = getUrl() + "/core";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("data", navParam);
			String json = dac.executeData("themes", CommandType.POSTJSON, p1);
			result = JSonUtils.getObjectFromJson(json, ThemesDetailResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	public ThemesSonDetailResult getThemesSonDetail(ThemesSonDetailParam navParam) {
		ThemesSonDetailResult result = null;
		try {
			String url = getUrl() + "/core";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("data", navParam);
			String json = dac.executeData("themeNewsList", CommandType.POSTJSON, p1);
			result = JSonUtils.getObjectFromJson(json, ThemesSonDetailResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	public PictureDetailResult getPictureDetail(PictureDetailParam navParam) {
		PictureDetailResult result = null;
		try {
			String url = getUrl() + "/core";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("data", navParam);
			String json = dac.executeData("pictureDetail", CommandType.POSTJSON, p1);
			result = JSonUtils.getObjectFromJson(json, PictureDetailResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Unlike its neighbours, this maps the reply onto BaseResult itself rather than onto a type
	 * specific to the command.
	 */
	@SuppressWarnings("deprecation")
	public BaseResult orderColumns(OrderColumnsParam navParam) {
		BaseResult result = null;
		try {
			String url = getUrl() + "/core";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("data", navParam);
			String json = dac.executeData("ordercolumns", CommandType.POSTJSON, p1);
			result = JSonUtils.getObjectFromJson(json, BaseResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Fetches detail.js for one document with a GET, sending the id as "docid". The base is
	 * getHostUrl() plus "/news", not getUrl().
	 */
	@SuppressWarnings("deprecation")
	public NewsDetailJsData getNewsDetailJsOne(long docId) {
		NewsDetailJsData result = null;
		try {
			String url = getHostUrl() + "/news";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("docid", docId);
			String json = dac.executeData("detail.js", CommandType.GET, p1);

			// The reply is a script assignment, so everything up to and including the first '=' is
			// dropped: `a={"id":1}` becomes `{"id":1}`. With no '=', indexOf gives -1 and
			// substring(0) keeps the whole body; a trailing ';' is not removed here.
			int beginIndex = json.indexOf("=");
			json = json.substring(beginIndex + 1);

			result = JSonUtils.getObjectFromJson(json, NewsDetailJsData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads a script from an absolute url, which goes straight to DAC with an empty command, and
	 * parses the object assigned in it.
	 */
	@SuppressWarnings("deprecation")
	public NewsData getNewsDetailJsTwo(String url) {
		NewsData result = null;
		try {
			DAC dac = new DAC(url, mConfig);
			String json = dac.executeData("", CommandType.GET);
			// Same cut as getNewsDetailJsOne, but a trailing ';' is also trimmed: `x={"a":1};`
			// (length 10, '=' at 1) gives substring(2, 9) = `{"a":1}`.
			int beginIndex = json.indexOf("=");
			if (json.endsWith(";")) {
				json = json.substring(beginIndex + 1, json.length() - 1);
			} else {
				json = json.substring(beginIndex + 1, json.length());
			}
			result = JSonUtils.getObjectFromJson(json, NewsData.class);
			// The extracted JSON text, not the raw script, is also kept on the parsed object's
			// content field.
			result.content = json;
		} catch (Exception e) {
			// The nested catch stops an exception thrown while printing from escaping; result is
			// then returned, still null.
			try {
				e.printStackTrace();
			} catch (Exception e2) {
			}
		}
		return result;
	}

	/**
	 * 获取媒体列表
	 * 
	 * @param navParam
	 */
	@SuppressWarnings("deprecation")
	public VideoListResult getVideoList(VideoListParam navParam) {
		VideoListResult result = null;
		try {
			// Posts to "getvideolist" on /core, though its model types come from the sense.video
			// package.
			String url = getUrl() + "/core";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("data", navParam);
			String json = dac.executeData("getvideolist", CommandType.POSTJSON, p1);
			result = JSonUtils.getObjectFromJson(json, VideoListResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	
	/**
	 * 获取图文详情列表
	 * 
	 * @param navParam
	 */
	@SuppressWarnings("deprecation")
	public NewsContentResult getNewsContent(NewsContentParam navParam) {
		NewsContentResult result = null;
		try {
			String url = getUrl() + "/core";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("data", navParam);
			String json = dac.executeData("getnewscontent", CommandType.POSTJSON, p1);
			// As with the other calls, a network or parse failure yields null rather than an
			// exception.
			result = JSonUtils.getObjectFromJson(json, NewsContentResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
