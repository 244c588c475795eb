/*
 * Covers reporter-interaction calls on the live API, all below getLiveApiUrl(). One reads the
 * comment list from "/h5/report"; the other two post a comment or a like to "/h5/comment". Each
 * method posts its parameter as JSON under the key "Data" to a ".json" command and parses the
 * reply. Failures are printed and return null.
 */
package net.dravator.mobile.dao;

import android.content.Context;

import com.valriria.dac.DAC;
import com.valriria.dac.IDacConfig;
import com.valriria.dac.JSonUtils;
import com.valriria.dac.common.CommandType;
import com.valriria.dac.common.DataParameter;

import net.dravator.mobile.model.sense.BaseResponse;
import net.dravator.mobile.model.sense.report.CommentReportParam;
import net.dravator.mobile.model.sense.report.LikeReportParam;
import net.dravator.mobile.model.sense.report.ReportListParam;
import net.dravator.mobile.model.sense.report.ReportListResult;

public class ReportDao extends BaseDao {
	public ReportDao(Context context, IDacConfig dacConfig) {
		super(context, dacConfig);
	}

	/**
	 * 记者互动 查询跟帖列表
	 * 
	 * @param reportListParam
	 * @return ReportListResult
	 */
	@SuppressWarnings("deprecation")
	public ReportListResult getReportListH5(ReportListParam reportListParam) {
		ReportListResult result = null;
		try {
			String url = getLiveApiUrl() + "/h5/report";
			DAC dac = new DAC(url, mConfig);
			// Built with the DataParameter constructor instead of createParameter; the key is
			// still "Data".
			DataParameter p1 = new DataParameter("Data", reportListParam);
			String json = dac.executeData("getById.json", CommandType.POSTJSON, p1);
			result = JSonUtils.getObjectFromJson(json, ReportListResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 发表评论
	 * @param add
	 */
	@SuppressWarnings("deprecation")
	public BaseResponse addCommentH5(CommentReportParam add) {
		BaseResponse result = null;
		try {
			String url = getLiveApiUrl() + "/h5/comment";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("Data", add);
			String json = dac.executeData("addComment.json", CommandType.POSTJSON, p1);
			// Comment and like replies both parse into BaseResponse, so one response type serves
			// both commands.
			result = JSonUtils.getObjectFromJson(json, BaseResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Posts a like to "addLike.json" on the same "/h5/comment" base as addCommentH5.
	 */
	@SuppressWarnings("deprecation")
	public BaseResponse addLikeH5(LikeReportParam like) {
		BaseResponse result = null;
		try {
			String url = getLiveApiUrl() + "/h5/comment";
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("Data", like);
			String json = dac.executeData("addLike.json", CommandType.POSTJSON, p1);
			result = JSonUtils.getObjectFromJson(json, BaseResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
