/*
 * Loads one page of the logged-in user's favourite articles and turns each entry into a
 * FavoriteNews row object. params() sends type news, the page as cpage and a page size of 100;
 * login headers come from the app session as in the other user requests. parse() deserialises the
 * reply into RealResult, whose favorList holds Favorite entries. convert() copies each entry's
 * fields into a row and normalises its type to one of two values.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;
import android.text.TextUtils;

import com.http.request.RequestBuilder;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.db.FavoriteNews;
import com.zalbera.jjrb.data.entity.Favorite;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 获得我的爱读报刊文章列表（需要登录）
 */
public class GetMyFavoriteNewsReq extends Request {
    int page=1;
    /**
     * Fixed at 100 per request; the caller chooses only the page.
     */
    int pageSize = 100;

    public GetMyFavoriteNewsReq(Context context, int page) {
        super(context);
        this.page = page;
    }

    @Override
    public String getName() {
        return GetMyFavoriteNewsReq.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.newsportal.example"+"/service/findMyCollectAction.do?";
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String,Object> param = new HashMap<String,Object>();
        param.put("type", "news");
        param.put("cpage", page);
        param.put("pageSize", pageSize);
        return param;
    }

    @Override
    public List<FavoriteNews> parse(String json) throws Exception {
        RealResult result = getFromGson(json, new TypeToken<RealResult>(){});
        if (result!=null){
            // A null parse result returns null, but a result whose favorList is missing returns an
            // empty list from convert().
            return convert(result);
        }
        return null;
    }

    List<FavoriteNews> convert(RealResult raw) {
        List<FavoriteNews> result=new ArrayList<FavoriteNews>();
        if (raw.favorList!=null){
            for (Favorite item : raw.favorList){
                // A null type or newspaper becomes newspaper, and every other value becomes news;
                // for example, post is stored as news.
                String t="news";
                if (item.getType()==null || item.getType().equals("newspaper")) t="newspaper";
                // The getter values are passed by position, so reordering these arguments would
                // swap fields in the stored row.
                FavoriteNews obj = new FavoriteNews(item.getId(),
                        t,
                        item.getThumb(),
                        item.getTitle(),
                        item.getDigest(),
                        item.getPTime(),
                        item.getCCount(),
                        item.getAddTime(),
                        item.getShareUrl(),
                        item.getTag()
                        );
                result.add(obj);
            }
            return result;
        } else {
            return result;
        }

    }


    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public void setSpecialHeader(RequestBuilder target) {
        // Without a session user no credential headers are added.
        User user = AppSession.getUser(context);
        if (user!=null){
            String type = user.getLoginType();
            // The three social login types use a ticket key; any other type, including null, uses
            // the username and a stored password key.
            if (type!=null && (type.equals("SinaWeibo")
                    || type.equals("Wechat") || type.equals("QQ"))) {
                String ticketKey = AppSession.getInstance().getTicketKey();
                // A null or empty ticket key leaves the header out.
                if (!TextUtils.isEmpty(ticketKey)) {
                    target.header("cookieTicketKey", ticketKey);
                }
            } else {
                // The username is always sent on this branch, while the password key is added only
                // when non-empty.
                target.header("cookieUserNameKey", user.getUsername());
                Logger.log(TAG, "cookieUserNameKey:"+user.getUsername());
                String userPwd = AppSession.getInstance().getPwdKey();
                if (!TextUtils.isEmpty(userPwd)) {
                    target.header("cookieUserPwdKey", userPwd);
                }
            }
        }
    }

    /**
     * Gson fills favorList from the reply by field name; when the field is absent it stays null
     * and convert() returns an empty list.
     */
    class RealResult extends Result {
        List<Favorite> favorList;
    }
}
