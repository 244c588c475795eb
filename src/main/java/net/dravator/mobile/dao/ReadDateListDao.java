/*
 * Fetches a read-date list with one blocking request. The request uses a new DAC built from the
 * inherited mConfig, and the JSON reply is mapped onto GetReadDateListResult.
 */
package net.dravator.mobile.dao;

import android.content.Context;

import com.valriria.dac.DAC;
import com.valriria.dac.IDacConfig;
import com.valriria.dac.JSonUtils;
import com.valriria.dac.common.CommandType;
import com.valriria.dac.common.DataParameter;

import net.dravator.mobile.model.briveza.GetReadDateListParam;
import net.dravator.mobile.model.briveza.GetReadDateListResult;

public class ReadDateListDao extends BaseDao {
	public ReadDateListDao(Context context, IDacConfig dacConfig) {
		super(context, dacConfig);
	}

	/**
	 * Posts to "getReadList" under "/BriveZa" with the key "data". Any
	 * failure gives null.
	 */
	@SuppressWarnings("deprecation")
	public GetReadDateListResult getReadDateList(GetReadDateListParam navParam) {
		GetReadDateListResult result = null;
		try {
			String url = getUrl() + "/BriveZa";
			// The DAC is created per call and never reused, so calls on the same dao share only
			// mConfig.
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("data", navParam);
			String json = dac.executeData("getReadList", CommandType.POSTJSON, p1);
			// result stays null unless both the request and the parse succeed.
			result = JSonUtils.getObjectFromJson(json, GetReadDateListResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
