/*
 * Builds a request for one page of the signed-in user's messages and turns the JSON reply into a
 * list of Message objects. The page number and page size go into the query string, so params() has
 * no body fields. parse() also records the server's total count, which getTotalPage() turns into a
 * page count; parse must run first or the count stays 0. Headers depend on the stored user's login
 * type: Sina Weibo, WeChat and QQ logins send a session ticket, and all other logins send the user
 * name and password.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.Message;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.Logger;

import java.util.HashMap;
import java.util.List;

public class GetMyMessageListReq extends Request{

	int page;
    /**
     * Fixed page size that feeds both the URL and getTotalPage().
     */
    int pageSize = 30;
    /**
     * Total message count from the last parsed reply; it stays 0 until parse gets a result.
     */
    int total;
	public GetMyMessageListReq(Context context, int pageNo) {
		super(context);
		page = pageNo;
	}

	@Override
	public String getName() {
		return GetMyMessageListReq.class.getSimpleName();
	}

	@Override
	public String url() {
        String url = "http://www.newsapp.example" + "/service/findMessageAction.do"
                + "?cpage=" + page
                + "&pageSize=" + pageSize;
		return url;
	}

	@Override
	public HashMap<String, Object> params() {
		return null;
	}

	@Override
	public List<Message> parse(String json) throws Exception {
		
		List<Message> messages = null;
        RealResult result = getFromGson(json, new TypeToken<RealResult>(){});
		if (result != null) {
            // Kept on the request so that getTotalPage() can use it after parsing.
            total = result.total;
			messages = result.messages;
		}
		
		return messages;
	}

    public int getTotalPage(){
        int totalPage = 0;
        float f = total;
        // Float division rounds a partial last page up: a total of 61 with pageSize 30 gives 2.03,
        // so ceil returns 3, and a total of 0 gives 0.
        totalPage = (int) Math.ceil(f/pageSize);
        return totalPage;
    }
	@Override
	public boolean appendUrlParams() {
		return false;
	}

	@Override
	public void setSpecialHeader(AjaxCallback builder) {
        // When no user is stored, no identifying header is added.
        User u = AppSession.getUser(context);
        if (u != null) {
            String loginType = u.getLoginType();
            if (loginType != null
                    && (loginType.equals(LoginReq.TYPE_SINA_WEIBO)
                    || loginType.equals(LoginReq.TYPE_WECHAT)
                    || loginType.equals(LoginReq.TYPE_QQ))) {
                String ticket = AppSession.getUserSession().getTicket();
                Logger.debug(TAG, "cookieTicketKey:"+(TextUtils.isEmpty(ticket) ? "" : "***"));
                // An empty ticket adds no header, and the debug log shows only whether a ticket
                // exists.
                if (!TextUtils.isEmpty(ticket))
                    builder.header("cookieTicketKey", ticket);
            } else {
                builder.header("cookieUserNameKey", u.getUsername());
                Logger.debug(TAG, "cookieUserNameKey:"+u.getUsername());
                String pwd = AppSession.getUserSession().getPassword();
                Logger.debug(TAG, "cookieUserPwdKey:"+(TextUtils.isEmpty(pwd) ? "" : "***"));
                if (!TextUtils.isEmpty(pwd))
                    builder.header("cookieUserPwdKey", pwd);
            }
        }

	}
	
	class RealResult extends Result{
        int total;
		List<Message> messages;
	}

}
