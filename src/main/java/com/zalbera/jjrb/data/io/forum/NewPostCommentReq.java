/*
 * Publishes a comment on a forum topic, or a reply to another comment. The constructor keeps the
 * topic id, an optional parent comment id and the text. params() maps these to the topicId,
 * content and commentId body parameters, setSpecialHeader() adds the session user's credentials by
 * login type, and parse() returns the comment object from the reply.
 */
package com.zalbera.jjrb.data.io.forum;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.Comment;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.Logger;

import java.util.HashMap;

public class NewPostCommentReq extends Request {

	String postId;
	String parentId;
	String comment;

	public NewPostCommentReq(Context context, String postId, String parentId,
			String comment) {
		super(context);
		this.comment = comment;
		this.postId = postId;
		this.parentId = parentId;
	}

	@Override
	public String getName() {
		return NewPostCommentReq.class.getSimpleName();
	}

	@Override
	public String url() {
		return "http://www.news.example" + "/service/publishCommentAction.do?";
	}

	/**
	 * Example: postId "t9", parentId null and comment "ok" give {topicId=t9, content=ok}; a
	 * parentId of "c3" also adds commentId=c3.
	 */
	@Override
	public HashMap<String, Object> params() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("topicId", postId);
		params.put("content", comment);
		// A null parentId and an empty one are treated alike, and both leave commentId out.
		if (!TextUtils.isEmpty(parentId)) {
			params.put("commentId", parentId);
		}
		return params;
	}

	@Override
	public Comment parse(String jsonData) throws Exception {
		RealResult result = getFromGson(jsonData,
				new TypeToken<RealResult>() {
				});
		// Returns null when decoding yields nothing or the reply carries no comment.
		return result != null && result.comment != null ? result.comment : null;
	}

	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback challenge) {
		// If no user is stored, no credential headers are added.
		User user = AppSession.getUser(context);
		if (null != user) {
			String loginType = user.getLoginType();
			// The three social login types send only a non-empty ticket. All other types, and a
			// null type, always send the username header and send the password header only when it
			// is non-empty.
			if (loginType != null
					&& (loginType.equals("SinaWeibo")
							|| loginType.equals("Wechat")
							|| loginType.equals("QQ"))) {
				String cookieTicketKey = AppSession.getInstance()
						.getTicket();
				Logger.log(TAG, "cookieTicketKey present:" + !TextUtils.isEmpty(cookieTicketKey));
				if (!TextUtils.isEmpty(cookieTicketKey)) {
					challenge.header("cookieTicketKey", cookieTicketKey);
				}
			} else {
				challenge.header("cookieUserNameKey",
						user.getUsername());
				Logger.log(TAG, "cookieUserNameKey:" + user.getUsername());
				String cookieUserPwdKey = AppSession.getInstance()
						.getPassword();
				Logger.log(TAG, "cookieUserPwdKey present:" + !TextUtils.isEmpty(cookieUserPwdKey));
				if (!TextUtils.isEmpty(cookieUserPwdKey)) {
					challenge.header("cookieUserPwdKey",
							cookieUserPwdKey);
				}
			}
		}
	}

	class RealResult extends Result {
		Comment comment;
	}
}
