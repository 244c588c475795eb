package net.dravator.mobile.model.common;

import java.util.List;

import net.dravator.mobile.model.core.indexlist.NewsData;

/**
 * One news entry. Fields without initial values stay 0, null or false until something sets them.
 */
public class NewsItem {

    /**
     * doctype value for a normal news entry.
     */
    public static final int NEWS_TYPE = 0;
    // 资讯类型
    public static final int PAPER_TYPE = 5;


    public int doctype;

    public long id;

    // / <summary>
    // / 父栏目ID
    // / </summary>
    public int columnid;
    // / <summary>
    // / 子栏目ID
    // / </summary>
    public long relid;
    public String topic; // 标题
    // / <summary>
    // / 日期
    // / </summary>
    public String releasedate;
    // / <summary>
    // / 摘要内容
    // / </summary>
    public String summary;
    public String content; // 新闻内容
    // / <summary>
    // / 推荐 1:推荐 0:默认
    // / </summary>
    public int recommend;
    // / <summary>
    // / 媒体 1:图集 2:视频
    // / </summary>
    public int medialength;
    // / <summary>
    // / 内容标签，用于数据统计
    // / </summary>
    public String newstag;
    // / <summary>
    // / 新闻属性，图集，组合等
    // / </summary>

    public String newstagName;

    public int newstype;
    public int opentype;
    // / <summary>
    // / 入口链接
    // / </summary>
    public String linkurl;
    // / <summary>
    // / 内容链接
    // / </summary>
    public String detailurl;
    // / <summary>
    // / 分享链接
    // / </summary>
    public String shareurl;
    // / <summary>
    // / 缩略图片可以不显示
    // / </summary>
    public String imgtxt;
    // / <summary>
    // / 动态新闻截图，也就是cms配的url
    // / </summary>
    public String detailImg;
    // / <summary>
    // / 图片列表用于图集
    // / </summary>
    public String[] imglist;
    // / <summary>
    // / 视频地址
    // / </summary>
    public String videourl;
    // / <summary>
    // / 图集、视频等媒体档的主题，以后可能重复了
    // / </summary>
    public String newsmark;

    public int commentCount; //评论总数

    public String columnname;
    public int columntype;
    public int groupedcategoryid;
    public int newschannel;
    public String newschannelname;
    //是否允许问政，0表示不允许，1表示允许
    public int allowask;
    //媒资集合类型
    public int showtype;
    //报料者头像和名字
    public String uiHeadImage;
    public String uiName;

    //评论的内容
    public String comment;
    //源头经过cms过滤之后的内容,会有换行
    public String docSource;
    //点赞数
	public int supportNum;

    /**
     * Defaults to 1, so broadcast is allowed unless set to 0.
     */
    public int isListenNews = 1; // 新闻是否可以播报（允许为1，不允许为0）
    /**
     * Defaults to 1, meaning comments are open; CommentData uses 0 for closed.
     */
    public int commentStatus = 1;
    public boolean isSupport;

    //报料中心 字段
    public int reportId;
    public String reportReleasedate;
    public String reportMediaurl;
    public String reportLivestate;
    public String reportLivestream;
    public int reportLiveType;
    public int reportMedialength;
    public String reportContent;
    public String[] reportImglist;
    public String reportLivestateColor;
    //活动列表----》Scenestate ,活动状态;0-未开始，1-进行中，2-已结束；
    public int scenestate;

    public boolean isFav;
    public int isTop;

    public List <NewsData> themeNewsList;
    public String speechAuthor;
    public int sceneEmotion;

    /**
     * 判断是否是来自电子报内部的消息
     */

    public boolean isFromPaper() {
        return doctype == PAPER_TYPE;
    }

}
