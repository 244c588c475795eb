/*
 * Posts comment requests to the server and maps the JSON replies to result objects. Each method
 * builds a URL from getUrl() plus a path, creates a DAC with the inherited mConfig, wraps the
 * param object as the "data" parameter, runs a named command as a JSON POST and parses the reply
 * into its result class. Any exception is printed and becomes a null return, so callers must check
 * for null. The methods share no state beyond the stored context and config.
 */
package net.dravator.mobile.dao;

import android.content.Context;

import com.valriria.dac.DAC;
import com.valriria.dac.IDacConfig;
import com.valriria.dac.JSonUtils;
import com.valriria.dac.common.CommandType;
import com.valriria.dac.common.DataParameter;

import net.dravator.mobile.model.comment.AddCommentParam;
import net.dravator.mobile.model.comment.AddCommentResult;
import net.dravator.mobile.model.comment.AddSupportParam;
import net.dravator.mobile.model.comment.AddSupportResult;
import net.dravator.mobile.model.comment.CommentListParam;
import net.dravator.mobile.model.comment.CommentResult;

public class CommentDao extends BaseDao {
	private Context context;

	public CommentDao(Context context, IDacConfig iDacConfig) {
		super(context, iDacConfig);
		this.context = context;
	}
	/**
	 * 添加评论
	 */
	public AddCommentResult addComment(AddCommentParam param) {
		AddCommentResult result = null;
		try {
			String resultJson = "";
			// addComment and addSupport both post to the /comment path and differ only in command
			// name and result type.
			String url = getUrl() + "/comment";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);
			resultJson = dac.executeData("addComment", CommandType.POSTJSON, dp);
			result = JSonUtils.getObjectFromJson(resultJson, AddCommentResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	
	/**
	 * 添加点赞
	 */
	public AddSupportResult addSupport(AddSupportParam param) {
		AddSupportResult result = null;
		try {
			String resultJson = "";
			String url = getUrl() + "/comment";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);
			resultJson = dac.executeData("addSupport", CommandType.POSTJSON, dp);
			result = JSonUtils.getObjectFromJson(resultJson, AddSupportResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	
	/**
	 * 评论列表
	 */
	public CommentResult getNewsCommentList(CommentListParam param) {
		CommentResult result = null;
		try {
			String resultJson = "";
			// Listing comments uses the /live path with the "comment" command, not the /comment
			// path used by the two writing methods.
			String url = getUrl() + "/live";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);
			resultJson = dac.executeData("comment", CommandType.POSTJSON, dp);
			result = JSonUtils.getObjectFromJson(resultJson, CommentResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

}
