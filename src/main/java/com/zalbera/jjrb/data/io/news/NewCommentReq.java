/*
 * Posts a new comment, or a reply to an existing one, on a news item. Unlike the fetch requests
 * here, the data travels in the map from params() rather than the URL, which carries no query
 * values and has appendUrlParams() returning false. setSpecialHeader() adds the session user's
 * credentials: a ticket for the three third-party login types, otherwise user name and stored
 * password. parse() returns the created Comment from the JSON reply, or null when it is absent.
 */
package com.zalbera.jjrb.data.io.news;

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

public class NewCommentReq extends Request<Comment> {

    /**
     * The news item's id, sent under the key newsId.
     */
    String id;
    /**
     * Id of the comment being answered; null or empty for a top-level comment.
     */
    String parentId;
    String content;


    public NewCommentReq(Context context, String id, String parentId, String content) {
        super(context);
        this.id = id;
        this.parentId = parentId;
        this.content = content;
    }

    @Override
    public String getName() {
        return NewCommentReq.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.news-daily.example" + "/service/newsCommentAction.do?";
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("newsId", id);
        // The parentId key is left out entirely when empty, so a top-level comment sends only
        // newsId and content.
        if (!TextUtils.isEmpty(parentId)) {
            params.put("parentId", parentId);
        }
        // content is put as given; a HashMap accepts a null value, so a null content still yields
        // the key.
        params.put("content", content);
        return params;
    }

    @Override
    public Comment parse(String response) throws Exception {
        RealResult result = getFromGson(response, new TypeToken<RealResult>() {});
        // Returns null both when the reply gives no result and when it carries no comment object.
        if (result != null&&result.comment!=null) {
            return result.comment;
        }
        return null;


    }


    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public void setSpecialHeader(AjaxCallback builder) {
        User user = AppSession.getUser(context);
        if (user != null) {
            String loginType = user.getLoginType();
            // third-party logins authenticate by ticket, others by user name and password
            if (loginType != null && (loginType.equals("SinaWeibo") || loginType.equals("Wechat") || loginType.equals("QQ"))) {
                // A null or empty ticket sends no ticket header.
                String ticket = AppSession.getInstance().getTicket();
                if (!TextUtils.isEmpty(ticket)) {
                    builder.header("cookieTicketKey", ticket);
                }
            } else {
                // A null loginType or any value other than the three listed lands here and sends
                // the user name header unconditionally.
                builder.header("cookieUserNameKey", user.getUsername());
                Logger.log(TAG,"cookieUserNameKey:"+user.getUsername());
                String password = AppSession.getInstance().getPassword();
                if (!TextUtils.isEmpty(password)) {
                    builder.header("cookieUserPwdKey", password);
                }
            }
        }
    }

    /**
     * Gson fills comment by field name from the reply's JSON.
     */
    class RealResult extends Result {
        Comment comment;
    }


}
