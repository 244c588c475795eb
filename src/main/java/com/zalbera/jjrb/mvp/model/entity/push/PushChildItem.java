/*
 * A Serializable holder with public mutable fields and no accessors; callers read and write the
 * fields directly, and unset fields stay 0 or null.
 */
package com.zalbera.jjrb.mvp.model.entity.push;

import java.io.Serializable;

/**
 * 推送列表item的子列表,一条推送(多图如：图集或图文)新闻包含1到N个二级新闻
 */
public class PushChildItem implements Serializable {
    public int newstype;
    public int showType;//新闻显示的item类型，普通单图、普通三图等
    public String pushimageurl;//推送的图片
    public String pushtopic;//推送的标题
    public int ismulti;//是否是多图：图集、图文等
    public int o;//cms推送的o文章id
    public long id;//json的id值
    public String abs;//举例：点击查看全部（9图）
}
