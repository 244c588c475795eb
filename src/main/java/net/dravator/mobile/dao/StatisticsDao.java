/*
 * Sends one statistics record by posting the parameter as JSON under "data" to "insertStatistics"
 * below getUrl() plus "/stat". It returns the parsed StatisticsResult.
 */
package net.dravator.mobile.dao;

import android.content.Context;

import com.valriria.dac.DAC;
import com.valriria.dac.IDacConfig;
import com.valriria.dac.JSonUtils;
import com.valriria.dac.common.CommandType;
import com.valriria.dac.common.DataParameter;

import net.dravator.mobile.model.statistics.StatisticsParam;
import net.dravator.mobile.model.statistics.StatisticsResult;

public class StatisticsDao extends BaseDao {
	private Context context = null;

	public StatisticsDao(Context context, IDacConfig dacConfig) {
		super(context, dacConfig);
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	public StatisticsResult insertStatistics(StatisticsParam param) {
		StatisticsResult result = null;
		try {
			String url = getUrl() + "/stat";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("data", param);
			String json = dac.executeData("insertStatistics", CommandType.POSTJSON, p1);
			// Any exception is printed and null is returned instead of a result.
			result = JSonUtils.getObjectFromJson(json, StatisticsResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
