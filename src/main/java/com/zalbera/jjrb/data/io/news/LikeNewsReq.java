/*
 * Sends a like for one news item, passing its id in the query string with no body. parse() ignores
 * the reply and returns true whenever it is reached. setSpecialHeader() adds the session user's
 * credentials as headers: a ticket for the three third-party login types, otherwise the user name
 * and stored password, and nothing when AppSession has no user.
 */
package com.zalbera.jjrb.data.io.news;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.Logger;

import java.util.HashMap;

public class LikeNewsReq extends Request<Boolean> {
    String id;
    public LikeNewsReq(Context context,String id) {
        super(context);
        this.id = id;
    }

    @Override
    public String getName() {
        return LikeNewsReq.class.getSimpleName();
    }

    @Override
    public String url() {
        // The id is concatenated as given with no encoding, unlike SearchReq, which passes its
        // keywords through encode().
        return "http://www.news-daily.example" + "/service/newsFavourAction.do?newsId=" + id;
    }

    @Override
    public HashMap<String, Object> params() {
        return null;
    }

    @Override
    public Boolean parse(String response) throws Exception {
        // Returns true without reading the response, so any reply that reaches parse counts as
        // success.
        return true;
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public void setSpecialHeader(AjaxCallback builder) {
        User user = AppSession.getUser(context);
        if (user != null) {
            // A null loginType takes the user name branch below.
            String loginType = user.getLoginType();
            // third-party logins authenticate by ticket, others by user name and password
            if (loginType != null && (loginType.equals("SinaWeibo") || loginType.equals("Wechat") || loginType.equals("QQ"))) {
                String ticket = AppSession.getInstance().getTicket();
                // A null or empty ticket sends no ticket header at all.
                if (!TextUtils.isEmpty(ticket)) {
                    builder.header("cookieTicketKey", ticket);
                }
            } else {
                builder.header("cookieUserNameKey", user.getUsername());
                Logger.log(TAG,"cookieUserNameKey:"+user.getUsername());
                String password = AppSession.getInstance().getPassword();
                // The password header is only added when a non-empty password is stored; the user
                // name header goes out regardless.
                if (!TextUtils.isEmpty(password)) {
                    builder.header("cookieUserPwdKey", password);
                }
            }
        }
    }


}
