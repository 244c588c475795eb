/*
 * Loads one page of the logged-in user's favourite posts, converts each PostItem into a
 * FavoritePostItem row, and keeps the reported total for paging. params() sends type post, cpage
 * and a page size of 100, and login headers are attached from the app session. parse() has to run
 * before getTotalPage() returns anything useful, because total is set only by a non-null parse and
 * stays 0 until then. Image arrays are flattened into comma-joined strings for storage.
 */
package com.zalbera.jjrb.data.io.user;

import android.content.Context;
import android.text.TextUtils;

import com.http.request.RequestBuilder;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.db.FavoritePostItem;
import com.zalbera.jjrb.data.entity.PostItem;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 获得我的爱读帖子列表（需要登录）
 */
public class GetMyFavoritePostsReq extends Request {
    int total;      //记录总数,前端的页数可以在这个里边计算出来
    /**
     * Has no default, so the constructor value is sent unchanged as cpage.
     */
    int page;
    int pageSize = 100;

    public GetMyFavoritePostsReq(Context context, int page) {
        super(context);
        this.page = page;
    }

    @Override
    public String getName() {
        return GetMyFavoritePostsReq.class.getSimpleName();
    }

    @Override
    public String url() {
        return "http://www.newsportal.example"+"/service/findMyCollectAction.do?";
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String,Object> param = new HashMap<String,Object>();
        param.put("type", "post");
        param.put("cpage", page);
        param.put("pageSize", pageSize);
        return param;
    }

    @Override
    public List<FavoritePostItem> parse(String json) throws Exception {
        RealResult result = getFromGson(json, new TypeToken<RealResult>(){});
        if (result!=null){
            // Saved before conversion so getTotalPage() reflects this reply; a null result leaves
            // the previous total in place.
            total = result.total;
            return convert(result);
        }
        return null;
    }

    private List<FavoritePostItem> convert(RealResult raw) {
        List<FavoritePostItem> result=new ArrayList<FavoritePostItem>();
        // A missing postItemList gives an empty list, not null.
        List<PostItem> list = raw.postItemList;
        if (list!=null){
            for (PostItem item : list){
                FavoritePostItem post = new FavoritePostItem();
                post.setId(item.getId());//id
                post.setTitle(item.getTitle()); //标题
                post.setContent(item.getContent());  //内容

                //缩略图
                if (item.getThumbs()!=null) {
                    // Joins the values with no trailing comma, so thumbs a, b, c become a,b,c. An
                    // empty array gives an empty string, and a null array leaves the field unset.
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < item.getThumbs().length; i++) {
                        if (i > 0) buffer.append(",");
                        buffer.append(item.getThumbs()[i]);
                    }
                    post.setThumbs(buffer.toString());
                }

                //原图
                if (item.getOriginalImgs()!=null) {
                    // Uses the same joining as the thumbnails; a null array leaves originalImgs
                    // unset.
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < item.getOriginalImgs().length; i++) {
                        if (i > 0) buffer.append(",");
                        buffer.append(item.getOriginalImgs()[i]);
                    }
                    post.setOriginalImgs(buffer.toString());
                }

                post.setNickname(item.getNickname());
                post.setUserId(item.getUserId());

                post.setUserIcon(item.getUserIcon());

                // Every converted entry is tagged post, whatever the source item holds.
                post.setType("post");
                post.setCommentCount(item.getCommentCount()); //评论数
                post.setLikeCount(item.getLikeCount()); //点赞数
                post.setFavoriteCount(item.getFavoriteCount()); //收藏数
                //发布时间
                post.setPTime(item.getDate());
                // The add time also takes the item's date, so the row has no separate time for
                // when it was favourited.
                post.setAddTime(item.getDate());

                post.setReportFlag(item.getReportFlag());


                result.add(post);
            }
            return result;
        } else {
            return result;
        }

    }


    /**
     * Delegates to the inherited getTotalPage(total, pageSize), using the total from the last
     * parse and the fixed page size of 100.
     */
    public int getTotalPage() {
        return getTotalPage(total, pageSize);
    }



    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public void setSpecialHeader(RequestBuilder target) {
        // No session user means the request is sent without credential headers.
        User user = AppSession.getUser(context);
        if (user!=null){
            String type = user.getLoginType();
            // Only these three exact values use the ticket key; null and every other type use the
            // username path.
            if (type!=null && (type.equals("SinaWeibo")
                    || type.equals("Wechat") || type.equals("QQ"))) {
                String ticketKey = AppSession.getInstance().getTicketKey();
                // A null or empty ticket key omits the header.
                if (!TextUtils.isEmpty(ticketKey)) {
                    target.header("cookieTicketKey", ticketKey);
                }
            } else {
                // The username header is added without a check, and the password key only when
                // non-empty.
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
     * Gson fills total and postItemList from the reply by field name; total stays 0 when the reply
     * lacks it.
     */
    class RealResult extends Result {
        int total;
        List<PostItem> postItemList;
    }
}
