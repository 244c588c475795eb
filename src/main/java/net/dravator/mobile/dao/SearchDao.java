/*
 * Provides two search calls, hot words and the local search list. Each posts its parameter as JSON
 * under "data" to a command below getUrl() plus "/search" and maps the reply onto a result model.
 */
package net.dravator.mobile.dao;

import android.content.Context;

import com.valriria.dac.DAC;
import com.valriria.dac.IDacConfig;
import com.valriria.dac.JSonUtils;
import com.valriria.dac.common.CommandType;
import com.valriria.dac.common.DataParameter;

import net.dravator.mobile.model.BaseParam;
import net.dravator.mobile.model.search.HotWordResult;
import net.dravator.mobile.model.search.SearchListParam;
import net.dravator.mobile.model.search.SearchListResult;

public class SearchDao extends BaseDao {
	private Context context = null;

	public SearchDao(Context context, IDacConfig dacConfig) {
		super(context, dacConfig);
		this.context = context;
	}

	/**
	 * Accepts any BaseParam and returns null if the request or the parse throws.
	 */
	@SuppressWarnings("deprecation")
	public HotWordResult getHotWords(BaseParam param) {
		HotWordResult result = null;
		try {
			String url = getUrl() + "/search";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("data", param);
			String json = dac.executeData("getHotwords", CommandType.POSTJSON, p1);
			result = JSonUtils.getObjectFromJson(json, HotWordResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	public SearchListResult getSearchList(SearchListParam param) {
		SearchListResult result = null;
		try {
			String url = getUrl() + "/search";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("data", param);
			// The command is "searchLocalList"; a failed request or an unparseable reply gives
			// null rather than an exception.
			String json = dac.executeData("searchLocalList", CommandType.POSTJSON, p1);
			result = JSonUtils.getObjectFromJson(json, SearchListResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
