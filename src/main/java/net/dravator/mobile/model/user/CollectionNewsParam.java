package net.dravator.mobile.model.user;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

/**
 * operateType defaults to 0, which matches neither listed operation, so set it before sending.
 */
public class CollectionNewsParam extends BaseCommParam {
    // 0、热点新闻
    // 1、栏目新闻
    // 2、推荐新闻
    // 188 为活动
    // 189 专题
    // 191 接口新闻
    // 193 视频
    // 195 VR视频
    public int docType;
    //  1、添加收藏
    //  2、删除收藏
    public int operateType;
    public long newsid;

    public CollectionNewsParam(Context context) {
        super(context);
    }
}
