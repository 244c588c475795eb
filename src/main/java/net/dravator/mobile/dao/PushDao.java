/*
 * Fetches the push list by posting the parameter as JSON under "data" to the "pushList" command
 * below getUrl() plus "/push".
 */
package net.dravator.mobile.dao;

import android.content.Context;

import com.valriria.dac.DAC;
import com.valriria.dac.IDacConfig;
import com.valriria.dac.JSonUtils;
import com.valriria.dac.common.CommandType;
import com.valriria.dac.common.DataParameter;

import net.dravator.mobile.model.push.PushListParam;
import net.dravator.mobile.model.push.PushListResult;

public class PushDao extends BaseDao {
	public PushDao(Context context, IDacConfig dacConfig) {
		super(context, dacConfig);
	}

	@SuppressWarnings("deprecation")
	public PushListResult getPushList(PushListParam navParam) {
		PushListResult result = null;
		try {
			String url = getUrl() + "/push";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("data", navParam);
			String json = dac.executeData("pushList", CommandType.POSTJSON, p1);
			// Any request or parse exception is printed and the method returns null, so callers
			// must null-check.
			result = JSonUtils.getObjectFromJson(json, PushListResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
