/*
 * Adds an item to the logged-in user's favourites by sending its id as tnId together with a type
 * string. The type field defaults to news, but the constructor always overwrites it with the
 * caller's value. parse() treats any reply as success. setSpecialHeader() writes credentials onto
 * an AjaxCallback: a ticket for the three social login types, and otherwise the username plus a
 * stored password, all read from the app session.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.Logger;

import java.util.HashMap;

/**
 * 添加我的爱读（需要登录）
 */
public class AddMyFavorite extends Request {
    String type = "news";
    String id;
    public AddMyFavorite(Context context, String type, String _id) {
        super(context);
        this.type = type;
        this.id = _id;
    }

    @Override
    public String getName() {
        return AddMyFavorite.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.newsportal.example"+"/service/addCollectAction.do?";
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String,Object> param = new HashMap<String,Object>();
        param.put("tnId",id);
        param.put("type",type);
        return param;
    }

    @Override
    public Boolean parse(String json) throws Exception {
        return true;
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public void setSpecialHeader(AjaxCallback target) {
        User user = AppSession.getUser(context);
        if (user!=null){
            // This local shadows the type field, so the type sent in params() is not affected.
            String type = user.getLoginType();
            if (type!=null && (type.equals("SinaWeibo")
                    || type.equals("Wechat") || type.equals("QQ"))) {
                // The ticket comes from the session's getTicket(); an empty or null value omits
                // the header.
                String ticketKey = AppSession.getInstance().getTicket();
                if (!TextUtils.isEmpty(ticketKey)) {
                    target.header("cookieTicketKey", ticketKey);
                }
            } else {
                target.header("cookieUserNameKey", user.getUsername());
                Logger.log(TAG, "cookieUserNameKey:"+user.getUsername());
                // The password comes from getPassword(); when it is empty or null, only the
                // username header is sent.
                String userPwd = AppSession.getInstance().getPassword();
                if (!TextUtils.isEmpty(userPwd)) {
                    target.header("cookieUserPwdKey", userPwd);
                }
            }
        }
    }
}
