/*
 * Reads live lists and live details from getLiveApiUrl() plus "/h5/live". Each call posts its
 * parameter object as JSON under the key "Data" and parses the reply into a result model. Any
 * failure is printed and comes back as null.
 */
package net.dravator.mobile.dao;

import android.content.Context;

import com.valriria.dac.DAC;
import com.valriria.dac.IDacConfig;
import com.valriria.dac.JSonUtils;
import com.valriria.dac.common.CommandType;
import com.valriria.dac.common.DataParameter;

import net.dravator.mobile.model.sense.live.LiveDetailParam;
import net.dravator.mobile.model.sense.live.LiveDetailResult;
import net.dravator.mobile.model.sense.live.LiveListParam;
import net.dravator.mobile.model.sense.live.LiveListResult;

public class LiveDao extends BaseDao {
	public LiveDao(Context context, IDacConfig dacConfig) {
		super(context, dacConfig);
	}

	/**
	 * 直播列表 
	 * @param liveListParam
	 * @return LiveListResult
	 */
	@SuppressWarnings("deprecation")
	public LiveListResult getLiveListH5(LiveListParam liveListParam) {
		LiveListResult result = null;
		try {
			String url = getLiveApiUrl() + "/h5/live";
			DAC dac = new DAC(url, mConfig);
			// The key here is "Data" with a capital D, unlike the "data" used by the /core calls.
			DataParameter p1 = dac.createParameter("Data", liveListParam);
			String json = dac.executeData("getListByCompany.json",
					CommandType.POSTJSON, p1);
			result = JSonUtils.getObjectFromJson(json,
					LiveListResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 直播详情
	 * @param localeDetailParam
	 * @return LiveDetailResult
	 */
	@SuppressWarnings("deprecation")
	public LiveDetailResult getLiveDetailH5(LiveDetailParam localeDetailParam) {
		LiveDetailResult result = null;
		try {
			String url = getLiveApiUrl() + "/h5/live";
			DAC dac = new DAC(url, mConfig);
			// Builds the parameter with the DataParameter constructor rather than
			// dac.createParameter. The key is still "Data" and the command keeps the ".json"
			// suffix.
			DataParameter p1 = new DataParameter("Data", localeDetailParam);
			String json = dac.executeData("getInfo.json", CommandType.POSTJSON, p1);
			result = JSonUtils.getObjectFromJson(json, LiveDetailResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
