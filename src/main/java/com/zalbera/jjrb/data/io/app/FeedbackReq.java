/*
 * Sends user feedback. params() adds content and contactWay only when they are non-empty.
 * setSpecialHeader() reads the session user and attaches either a stored ticket or the username
 * and stored password value as headers, depending on the login type. parse() ignores the reply and
 * returns true.
 */
package com.zalbera.jjrb.data.io.app;

import android.content.Context;
import android.text.TextUtils;

import com.net.http.RequestBuilder;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.Logger;

import java.util.HashMap;

public class FeedbackReq extends Request {

    String content;
    String contactWay;

    public FeedbackReq(Context context, String content, String contactWay) {
        super(context);
        this.content = content;
        this.contactWay = contactWay;
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public String getName() {
        return FeedbackReq.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.newspaper.example" + "/service/feedbackAction.do?";
    }

    @Override
    public HashMap<String, Object> params() {
        // A fresh map is built on each call, and null or empty fields are left out rather than
        // sent blank, so with both empty an empty map is returned.
        HashMap<String, Object> params = new HashMap<String, Object>();

        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!TextUtils.isEmpty(contactWay)) {
            params.put("contactWay", contactWay);
        }

        return params;
    }

    @Override
    public Boolean parse(String result) throws Exception {
        return true;
    }

    @Override
    public void setSpecialHeader(RequestBuilder builder) {
        // With no user in session, no headers are added at all.
        final User user = AppSession.UserSession(context);
        if (user != null) {
            final String loginType = user.getLoginType();
            // Only the three listed third-party login types send the ticket header; any other
            // login type, including a null one, takes the else branch.
            if (loginType != null && (loginType.equals("SinaWeibo") || loginType.equals("Wechat") || loginType.equals("QQ"))) {
                //第三方登录情景
                String cookieTicketKey = AppSession.getInstance().getCookieTicket();
                // Only the presence of the ticket is logged, not its value.
                Logger.debug(TAG, "cookieTicketKey present:" + !TextUtils.isEmpty(cookieTicketKey));
                // An empty or missing ticket adds no header.
                if (!TextUtils.isEmpty(cookieTicketKey)) {
                    builder.header("cookieTicketKey", cookieTicketKey);
                }
            } else {
                //非第三方登录
                builder.header("cookieUserNameKey", user.getUsername());
                Logger.debug(TAG, "cookieUserNameKey:" + user.getUsername());
                // The username header above is sent without checking whether it is empty, while
                // the password header is added only when a stored value exists.
                String cookieUserNameKey = AppSession.getInstance().getCookieUserPwd();
                Logger.debug(TAG, "cookieUserPwdKey present:" + !TextUtils.isEmpty(cookieUserNameKey));
                if (!TextUtils.isEmpty(cookieUserNameKey)) {
                    builder.header("cookieUserPwdKey", cookieUserNameKey);
                }
            }
        }
    }
}
