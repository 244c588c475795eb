/*
 * Holds one configuration object for each numbered news cell layout, together with the global
 * style settings, two bottom-bar objects and the personal centre guide, and exposes each one
 * through a plain getter. The class has no setters and no constructor that takes values, so each
 * field stays null until it is filled reflectively, for example by a deserializer that writes
 * fields directly. Each getter returns the stored object itself rather than a copy, so a change
 * made through a returned reference is seen by every later reader of the same instance.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

import com.zalbera.jjrb.mvp.model.entity.entity.personal.NoahPersonalCenterGuideEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell101ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell102ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell103ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell104ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell105ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell106ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell107ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell108ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell109ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell110ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell111ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell112ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell113ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell114ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell115ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell116ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell119ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell158ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell159ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell160ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell164ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell300ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell301ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell302ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell303ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell304ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell305ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell306ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell307ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell308ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell309ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell310ConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell311ConfigEntity;

/**
 * All 37 fields are private and no method here assigns one, and every field has exactly one getter
 * and no setter. A reader must therefore treat every getter's result as possibly null, since any
 * cell section absent from the source data is left at its default.
 */
public class NoahNewsAllConfigEntity {

    /**
     * 后台统一
     */
    private NoahNewsCellGlobalConfigEntity newsCellGlobal;

    /**
     * 音频电台
     */
    private NoahRecycleBottomEntity subFirstBottom;
    /**
     * 专题动态
     */
    private NoahTopicBottomEntity subSecondBottom;

    /**
     * 没有底部通用布局（新闻）
     */
    private NoahNewsCell101ConfigEntity newsCell101;
    /**
     * 只有阅读量和评论量的底部（新闻）
     */
    private NoahNewsCell102ConfigEntity newsCell102;
    /**
     * 含有标签+阅读量+评论量的底部（新闻）
     */
    private NoahNewsCell103ConfigEntity newsCell103;
    /**
     * 含有各种都营的底部（新闻）
     */
    private NoahNewsCell104ConfigEntity newsCell104;
    /**
     * 音频
     */
    private NoahNewsCell105ConfigEntity newsCell105;
    /**
     * 没有底部通用布局（图集）
     */
    private NoahNewsCell106ConfigEntity newsCell106;
    /**
     * 只有阅读量和评论量的底部（图集）
     */
    private NoahNewsCell107ConfigEntity newsCell107;
    /**
     * 含有标签+阅读量+评论量的底部（图集）
     */
    private NoahNewsCell108ConfigEntity newsCell108;
    /**
     * 含有各种都营的底部（图集）
     */
    private NoahNewsCell109ConfigEntity newsCell109;
    /**
     * 含有标签+阅读量+评论量的底部（专题）
     */
    private NoahNewsCell110ConfigEntity newsCell110;
    /**
     * 含有标签+阅读量+评论量的底部（轮播图）
     */
    private NoahNewsCell111ConfigEntity newsCell111;
    /**
     * 快讯底部 以及快讯菜单列表
     */
    private NoahNewsCell112ConfigEntity newsCell112;
    /**
     * 画报分享 以及画报菜单列表
     */
    private NoahNewsCell113ConfigEntity newsCell113;
    /**
     * 投票
     */
    private NoahNewsCell114ConfigEntity newsCell114;
    /**
     * 投稿
     */
    private NoahNewsCell115ConfigEntity newsCell115;
    /**
     * 底部通用布局（快讯）
     */
    private NoahNewsCell116ConfigEntity newsCell116;

    /**
     * 客户端关注列表
     */
    private NoahNewsCell119ConfigEntity newsCell119;
    /**
     * 下拉刷新（新闻）
     */
    private NoahNewsCell158ConfigEntity newsCell158;
    /**
     * 下拉刷新（图集）
     */
    private NoahNewsCell159ConfigEntity newsCell159;
    /**
     * 下拉刷新（视频）
     */
    private NoahNewsCell160ConfigEntity newsCell160;
    /**
     * 下拉刷新（专题）
     */
    private NoahNewsCell164ConfigEntity newsCell164;
    /**
     * 专题 通用页面
     */
    private NoahNewsCell300ConfigEntity newsCell300;
    /**
     * 专题 导航列表
     */
    private NoahNewsCell301ConfigEntity newsCell301;
    /**
     * 专题 报料
     */
    private NoahNewsCell302ConfigEntity newsCell302;
    /**
     * 专题 多张图片
     */
    private NoahNewsCell303ConfigEntity newsCell303;
    /**
     * 专题 点赞组件
     */
    private NoahNewsCell304ConfigEntity newsCell304;
    /**
     * 专题 结尾横线
     */
    private NoahNewsCell305ConfigEntity newsCell305;

    /**
     * 专题 频道标签
     */
    private NoahNewsCell306ConfigEntity newsCell306;
    /**
     * 专题 列表
     */
    private NoahNewsCell307ConfigEntity newsCell307;
    /**
     * 专题 嵌入式广告
     */
    private NoahNewsCell308ConfigEntity newsCell308;
    /**
     * 专题 头部url
     */
    private NoahNewsCell309ConfigEntity newsCell309;
    /**
     * 专题 尾部url
     */
    private NoahNewsCell310ConfigEntity newsCell310;
    /**
     * 专题 图集样式
     */
    private NoahNewsCell311ConfigEntity newsCell311;
    /**
     * 个人中心 分类引导设置
     */
    private NoahPersonalCenterGuideEntity newsCellPersonalGuide;
    /**
     * Getters 101 to 104 cover the four bottom variants for ordinary news items described on their
     * fields; each returns its own distinct type, so the variants share no state.
     */
    public NoahNewsCell101ConfigEntity getNewsCell101() {
        return newsCell101;
    }

    public NoahNewsCell102ConfigEntity getNewsCell102() {
        return newsCell102;
    }

    public NoahNewsCell103ConfigEntity getNewsCell103() {
        return newsCell103;
    }

    public NoahNewsCell104ConfigEntity getNewsCell104() {
        return newsCell104;
    }

    /**
     * Cell 105 is the only audio entry in this group and sits between the news and gallery runs
     * without a matching variant in either.
     */
    public NoahNewsCell105ConfigEntity getNewsCell105() {
        return newsCell105;
    }

    /**
     * Getters 106 to 109 repeat the four bottom variants of 101 to 104 for gallery items; they are
     * separate objects of separate types, so a value held by one never appears in the other.
     */
    public NoahNewsCell106ConfigEntity getNewsCell106() {
        return newsCell106;
    }

    public NoahNewsCell107ConfigEntity getNewsCell107() {
        return newsCell107;
    }

    public NoahNewsCell108ConfigEntity getNewsCell108() {
        return newsCell108;
    }

    public NoahNewsCell109ConfigEntity getNewsCell109() {
        return newsCell109;
    }

    /**
     * Cells 110 and 111 carry the tag, read-count and comment-count bottom for topic and carousel
     * items, matching the third variant of the news and gallery runs.
     */
    public NoahNewsCell110ConfigEntity getNewsCell110() {
        return newsCell110;
    }

    public NoahNewsCell111ConfigEntity getNewsCell111() {
        return newsCell111;
    }

    /**
     * Per the field comments, 112 and 113 each hold a bottom layout together with a menu list, so
     * one object configures two parts of the screen.
     */
    public NoahNewsCell112ConfigEntity getNewsCell112() {
        return newsCell112;
    }

    public NoahNewsCell113ConfigEntity getNewsCell113() {
        return newsCell113;
    }

    public NoahNewsCell114ConfigEntity getNewsCell114() {
        return newsCell114;
    }

    public NoahNewsCell115ConfigEntity getNewsCell115() {
        return newsCell115;
    }

    public NoahNewsCell116ConfigEntity getNewsCell116() {
        return newsCell116;
    }

    /**
     * Numbering jumps from 116 to 119, so there is no getter for 117 or 118, and a cell with
     * either number finds no configuration in this class.
     */
    public NoahNewsCell119ConfigEntity getNewsCell119() {
        return newsCell119;
    }

    /**
     * The pull-to-refresh entries are 158, 159, 160 and 164; 161 to 163 have no getter here.
     */
    public NoahNewsCell158ConfigEntity getNewsCell158() {
        return newsCell158;
    }

    public NoahNewsCell159ConfigEntity getNewsCell159() {
        return newsCell159;
    }

    public NoahNewsCell160ConfigEntity getNewsCell160() {
        return newsCell160;
    }

    public NoahNewsCell164ConfigEntity getNewsCell164() {
        return newsCell164;
    }

    /**
     * Getters 300 to 311 form an unbroken run of twelve, all typed from the topic package.
     */
    public NoahNewsCell300ConfigEntity getNewsCell300() {
        return newsCell300;
    }

    public NoahNewsCell301ConfigEntity getNewsCell301() {
        return newsCell301;
    }

    public NoahNewsCell302ConfigEntity getNewsCell302() {
        return newsCell302;
    }

    public NoahNewsCell303ConfigEntity getNewsCell303() {
        return newsCell303;
    }

    public NoahNewsCell304ConfigEntity getNewsCell304() {
        return newsCell304;
    }

    public NoahNewsCell305ConfigEntity getNewsCell305() {
        return newsCell305;
    }

    public NoahNewsCell306ConfigEntity getNewsCell306() {
        return newsCell306;
    }

    public NoahNewsCell307ConfigEntity getNewsCell307() {
        return newsCell307;
    }

    public NoahNewsCell308ConfigEntity getNewsCell308() {
        return newsCell308;
    }

    public NoahNewsCell309ConfigEntity getNewsCell309() {
        return newsCell309;
    }

    public NoahNewsCell310ConfigEntity getNewsCell310() {
        return newsCell310;
    }

    public NoahNewsCell311ConfigEntity getNewsCell311() {
        return newsCell311;
    }

    /**
     * The global object is the one whose bottom-bar getter converts its stored flag into a view
     * visibility constant rather than returning it raw.
     */
    public NoahNewsCellGlobalConfigEntity getNewsCellGlobal() {
        return newsCellGlobal;
    }

    public NoahPersonalCenterGuideEntity getNewsCellPersonalGuide() {
        return newsCellPersonalGuide;
    }

    /**
     * The two bottom objects have different types, one from the recycle side and one from the
     * topic side, so they cannot be swapped for each other.
     */
    public NoahRecycleBottomEntity getSubFirstBottom() {
        return subFirstBottom;
    }

    public NoahTopicBottomEntity getSubSecondBottom() {
        return subSecondBottom;
    }
}
