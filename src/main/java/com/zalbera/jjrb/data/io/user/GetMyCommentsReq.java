/*
 * Requests one page of the logged-in user's comments. The page number and a page size of 20 are
 * built directly into the query string, so params() returns null. Login headers are attached as in
 * the other user requests: a ticket key for the three social login types, otherwise the username
 * and a stored password key.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;
import android.text.TextUtils;

import com.http.request.RequestBuilder;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.Logger;

import java.util.HashMap;

/**
 * 获得我的评论（需要登录）
 */
public class GetMyCommentsReq extends Request {
    /**
     * page defaults to 1 but the constructor always replaces it; with page 3 the query ends in
     * cpage=3&pageSize=20.
     */
    int page=1;
    int pageSize = 20;

    public GetMyCommentsReq(Context context, int page) {
        super(context);
        this.page = page;
    }

    @Override
    public String getName() {
        return GetMyCommentsReq.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.newsportal.example"+"/service/findMyCommentAction.do?cpage="+page+"&pageSize="+pageSize;
    }

    @Override
    public HashMap<String, Object> params() {
        return null;
    }

    @Override
    public <T> T  parse(String json) throws Exception {
        return null;
    }


    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public void setSpecialHeader(RequestBuilder target) {
        // No session user means no headers at all.
        User user = AppSession.getUser(context);
        if (user!=null){
            String type = user.getLoginType();
            // A null login type or any type outside these three uses the username and password
            // branch.
            if (type!=null && (type.equals("SinaWeibo")
                    || type.equals("Wechat") || type.equals("QQ"))) {
                String ticketKey = AppSession.getInstance().getTicketKey();
                // A null or empty ticket key is skipped rather than sent blank.
                if (!TextUtils.isEmpty(ticketKey)) {
                    target.header("cookieTicketKey", ticketKey);
                }
            } else {
                // Added without checking for emptiness; only the password key is guarded.
                target.header("cookieUserNameKey", user.getUsername());
                Logger.log(TAG, "cookieUserNameKey:"+user.getUsername());
                String userPwd = AppSession.getInstance().getPwdKey();
                if (!TextUtils.isEmpty(userPwd)) {
                    target.header("cookieUserPwdKey", userPwd);
                }
            }
        }
    }
}
