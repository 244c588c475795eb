package com.ixbero.noah.listener;

import android.os.Parcelable;

import com.zalbera.jjrb.mvp.model.entity.entity.LiveRelationEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.LotteryInfoEntity;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahThemeCollectionEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;

import java.util.List;

/**
 * Read-only view of one feed item that the UI renders from. It extends Parcelable, so every
 * implementation must also write itself to a Parcel and rebuild from one, for example to travel in
 * an Intent or saved state. A getter added here needs its backing value parcelled as well, or the
 * value is lost after a round trip. The carousels below take NoahNewsEntity lists through this
 * type and read only getTitleW and getCarouselImgW for each page.
 */
public interface INoahNewsEntity extends Parcelable {
    /**
     * 如果是快讯:
     * 是否显示标签(0-不显示; 1-显示);
     * 非快讯:
     * 是否显示时间线
     *
     * @return
     */
    int showLabelW();

    /**
     * 获取类别(0快讯,1热点,2资讯,3专题,4剧集,5 互动,6 问政, 7要闻, 8备选, 9潮汐, 10 活动)
     *
     * @return
     */
    int getDocTypeW();

    /**
     * 如果是快讯:
     * 快讯日期
     * 非快讯:
     * 发布时间
     *
     * @return
     */
    String getPublishTimeW();

    /**
     * 发布时间戳
     *
     * @return
     */
    String getPublishTimestamp();

    /**
     * 快讯标题
     *
     * @return
     */
    String getFlashTitleW();

    /**
     * 获取竞彩足球交易
     *
     * @return
     */
    LotteryInfoEntity getLotteryInfoVo();

    /**
     * 彩票赛号
     *
     * @return
     */
    String getNumberAreaW();

    /**
     * 彩票 [比赛主队] vs [比赛客队]
     *
     * @return
     */
    String getTxtW();

    /**
     * 获取标题
     *
     * @return
     */
    String getTitleW();

    /**
     * 文章类别 (0是默认, 1是附加点赞, 2是直播, 3是专题, 4是图集, 5是转载, 6是视频)
     *
     * @return
     */
    int getNewsTypeW();

    /**
     * 返回文章id
     *
     * @return
     */
    String getIdW();

    /**
     * 获取新闻链接地址
     *
     * @return
     */
    String getLinkUrlW();

    /**
     * 得到逗号分割的图片字符串
     *
     * @return
     */
    String getImageW();

    /**
     * 轮播图片
     *
     * @return
     */
    String getCarouselImgW();

    /**
     * 视频长度
     *
     * @return
     */
    String getVideoLengthW();

    /**
     * 推荐语
     *
     * @return
     */
    List<String> getSummaryListW();

    /**
     * 是否是轮播配置
     *
     * @return
     */
    int getShowMethodW();

    /**
     * 摘要
     *
     * @return
     */
    String getSummaryW();

    /**
     * 展示样式: 0-正常； 1-大图
     *
     * @return
     */
    int getShowStyleW();

    /**
     * 分享链接
     *
     * @return
     */
    String getShareUrlW();

    /**
     * Image sent along with getShareUrlW when the item is shared. It is a separate value from
     * getImageW, which holds a comma-separated list of images, and from getCarouselImgW, which the
     * carousels load for their pages.
     */
    String getShareImgW();

    /**
     * 是否需要百度分发(可能没有)
     *
     * @return
     */
    String getMpIdW();

    /**
     * 角标图片
     *
     * @return
     */
    String getCornerImageW();

    /**
     * 栏目稿详情
     *
     * @return
     */
    String getDetailUrlW();

    /**
     * 精选可用来存放bigImgArray和imagesArray
     *
     * @return
     */
    List<String> getListImgsW();

    /**
     * 直播关联内容vo
     *
     * @return
     */
    LiveRelationEntity getLiveRelationVo();

    /**
     * 得到入口id
     *
     * @return
     */
    String getEntryIdW();

    /**
     * 得到入口类型
     *
     * @return
     */
    int getEntryTypeW();

    /**
     * 话题数据集合
     *
     * @return
     */
    List<NoahThemeCollectionEntity> getThemeCollectionListW();

    /**
     * 弹窗Id
     *
     * @return
     */
    String getPopUpWindowIdW();

    /**
     * 语音播报
     *
     * @return
     */
    int getVoiceBroadcastW();

    /**
     * 得到数据集合
     *
     * @return
     */
    List<NoahNewsEntity> getSpecialNewsListW();

    /**
     * 是否允许留言(0允许, 1允许选择匿名与否, 2不允许)
     *
     * @return
     */
    int getCanCommentW();

    /**
     * 图集数
     *
     * @return
     */
    int getAtlasNumW();

    /**
     * 内容
     *
     * @return
     */
    String getContentW();

    /**
     * 稿件类型
     *
     * @return
     */
    int getContentTypeW();

    /**
     * 返回积分
     *
     * @return
     */
    long getCreditsW();

    /**
     * 转载加载方式, 0. 自定义浏览器  1. 不保存 2\长按图片保存 3. 直接显示保存图标(默认选项)4. 分享按钮保存, 5.自定义浏览器
     *
     * @return
     */
    int getOpenTypeW();

    /**
     * 得到评论数
     *
     * @return
     */
    int getCommentNumW();

    /**
     * 点赞数
     *
     * @return
     */
    int getLikeNumW();

    /**
     * 是否收藏
     *
     * @return
     */
    boolean isCollectedW();

    /**
     * 是否点赞 1:已点赞,0:未点赞
     *
     * @return
     */
    int isLikeW();

    /**
     * 得到视频类型, 0.是图文视频 1一体化视频
     *
     * @return
     */
    int getVideoTypeW();

    /**
     * 视频地址
     *
     * @return
     */
    String getVideoUrlW();

    /**
     * 是否是广告稿件
     *
     * @return
     */
    boolean isAdData();

    /**
     * 支持类型
     *
     * @return
     */
    int getSupportTypeW();

    /**
     * 活动说明
     *
     * @return
     */
    String getNumberExplainW();

    /**
     * 获取跳转页面, 0:评论, 1:热力图
     *
     * @return
     */
    int getJumpTypeW();

    /**
     * 话题信息
     *
     * @return
     */
    String getTagW();

    /**
     * 获取稿件情况(0-冻结, 1-正常展示)
     *
     * @return
     */
    int getStateW();

    /**
     * 获取种类
     *
     * @return
     */
    String getSymbolW();

    /**
     * 是否是分享海报
     *
     * @return
     */
    boolean isSharePoster();

    /**
     * 获取海报内容
     *
     * @return
     */
    String getPosterContent();

    /**
     * 分享图片
     *
     * @return
     */
    String getSharePosterImg();

    /**
     * 获取订阅id
     *
     * @return
     */
    String getSubscribeIdW();

    /**
     * 订阅实体
     *
     * @return
     */
    SubscribeDetailEntity getSubscribeVoW();

    /**
     * 实体数据集合
     *
     * @return
     */
    List<NoahNewsEntity> getFlashNewsListW();

    /**
     * 订阅集合
     *
     * @return
     */
    List<SubscribeEntity> getSubscribeListVoListW();

    /**
     * 是否订阅
     *
     * @return
     */
    boolean isSubscribe();

    /**
     * 得到来源类型
     *
     * @return
     */
    int getSourceType();

    /**
     * 得到图片比例
     *
     * @return
     */
    double getImgRatioW();

    /**
     * 得到实时统计id
     *
     * @return
     */
    String getTraceIdW();

    /**
     * 展示类型: (0 折叠, 1 单个标题, 2 大图样式)
     *
     * @return
     */
    int getShowTypeW();

    /**
     * 分享类型: (0 链接分享, 1 海报分享)
     *
     * @return
     */
    int getShareTypeW();
}
