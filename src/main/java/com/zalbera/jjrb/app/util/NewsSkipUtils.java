/*
 * Routes a tapped news item or advertisement to the screen for its kind. The two-argument skipNews
 * and skipNewsNotAddPoints ignore taps within 500 ms of the last accepted one, then call the
 * five-argument skipNews. That method chooses a target from the doc type, news type, open type,
 * entry type and show type, calls PointBuryUtils only when isNewPointGuide is set, and finally
 * reports the click to StatisticsHelper. Advertisements are first converted into a NoahNewsEntity.
 * Live rooms go through skipLiveDetail, which picks the vertical or the standard ARouter route.
 */
package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.mvp.model.entity.config.AdvertisementEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.LiveRelationEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.json.ShareInfo;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.economic.activity.EconomicNewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.VerticalVideoActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.QuickFlashActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.ThemeListActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.WapDetailActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.WebViewActivity;

public class NewsSkipUtils {
    /**
     * News-type codes compared with getNewsTypeW in the main router.
     */
    public static int NEWS_TYPE_NEWS = 1001;
    //图集新闻
    public static int NEWS_TYPE_ATLAS = 1003;
    public static int NEWS_TYPE_LINK = 1004;
    public static int NEWS_TYPE_VIDEO =1107;
    public static int NEWS_TYPE_ENTER = 1108;//活动

    //快讯
    public static int NEWS_TYPE_QUICK_MESSAGE = 1113;
    /**
     * Open-type codes. 5003 sends economic news to WapDetailActivity and is also set on vote
     * entries before they open.
     */
    public static int NEWS_OPEN_TYPE_5003 = 5003;
    public static int NEWS_OPEN_TYPE_5004 = 5004;
    //经济服务预约
    public static int NEWS_OPEN_TYPE_ECONOMIC = 1112;
    //通过手机系统浏览器打开
    public static int NEWS_OPEN_TYPE_5008 = 5008;

    //快讯
    public static int SHOW_TYPE_QUICK_TELEGRAPH = 158;

    /**
     * Entry-type codes for NEWS_TYPE_ENTER items, switched on getEntryTypeW. A value without a
     * case, such as 9, opens no screen, yet the click is still reported afterwards.
     */
    public static final int ENTER_TYPE_SPECIAL = 1;//专题
    public static final int ENTER_TYPE_ACTION = 2;
    public static final int ENTER_TYPE_AD = 3;
    public static final int ENTER_TYPE_VOTE = 4;
    public static final int ENTER_TYPE_LIVE = 5;
    public static final int ENTER_TYPE_QUESTIONNAIRE = 6;
    public static final int ENTER_TYPE_LOTTERY = 7;
    public static final int ENTER_TYPE_ANSWER_QUESTION = 8;
    public static final int ENTER_TYPE_SIGN_UP = 10;

    //普通新闻
    public static final int DOC_TYPE_NORMAL_NEWS = 1;
    //阅读报纸
    public static final int DOC_TYPE_READ_NEWSPAPER = 2;
    //主题
    public static final int DOC_TYPE_THEME_LIST = 4;
    //直播新闻
    public static final int DOC_TYPE_LIVE = 10;
    //新增 经济新闻
    public static final int DOC_TYPE_ECONOMIC_NEWS = 7;
    //文件点击防连点
    private static long lastClick = 0;
    private static String searchKey;

    /**
     * Debounced entry for list taps. A call within 500 ms of the last accepted one is ignored:
     * after a tap at t=1000, a tap at t=1500 does nothing while one at t=1501 goes through. Only
     * accepted calls update lastClick, and they route with isNewPointGuide true.
     */
    public static void skipNews(Context context, NoahNewsEntity entity) {

        if (System.currentTimeMillis() - lastClick <= 500) {

            return;
        }
        lastClick = System.currentTimeMillis();
        skipNews(context, entity, false, false, true);

    }

    /**
     * Uses the same 500 ms gate and shared timestamp, but routes with isNewPointGuide false, so no
     * PointBuryUtils call is made.
     */
    public static void skipNewsNotAddPoints(Context context, NoahNewsEntity entity) {
        if (System.currentTimeMillis() - lastClick <= 500) {
            return;
        }
        lastClick = System.currentTimeMillis();
        skipNews(context, entity, false, false, false);
    }

    /**
     * Calls PointBuryUtils.readNewsNum unconditionally before opening the newspaper detail by id.
     */
    public static void skipNewspaperDetail(String id){
        PointBuryUtils.readNewsNum();
        NewsDetailActivity.showfromNewsPaper(id);
    }

    //直播间选择
    public static final int LIVE_STYLE_UNSPECIFIED = 0;//未知类型
    public static final int LIVE_STYLE_HORIZONTAL = 1;//横版
    public static final int LIVE_STYLE_VERTICAL = 2;//竖版

    /**
     * Overload without share info; it passes null for liveShareInfo.
     */
    public static void skipLiveDetail(String liveId, String liveDetailJsonPath, int liveStyle, long liveSubscribeId) {
        skipLiveDetail(liveId, liveDetailJsonPath, liveStyle, liveSubscribeId, null);
    }


    /**
     * Only LIVE_STYLE_VERTICAL takes the vertical route. Unspecified, horizontal or any other
     * style uses the standard live route, and both routes receive the same four extras.
     */
    public static void skipLiveDetail(String liveId, String liveDetailJsonPath, int liveStyle, long liveSubscribeId, ShareInfo liveShareInfo) {
        if (liveStyle == LIVE_STYLE_VERTICAL) {
            ARouter.getInstance().build("/live/VerticalLiveDetailActivity")
                    .withString("liveId", liveId)
                    .withString("liveDetailJsonPath", liveDetailJsonPath)
                    .withLong("liveSubscribeId", liveSubscribeId)
                    .withParcelable("liveShareInfo", liveShareInfo)
                    .navigation();
        } else {
            ARouter.getInstance().build("/live/LiveNewDetailActivity")
                    .withString("liveId", liveId)
                    .withString("liveDetailJsonPath", liveDetailJsonPath)
                    .withLong("liveSubscribeId", liveSubscribeId)
                    .withParcelable("liveShareInfo", liveShareInfo)
                    .navigation();
        }
    }

    /**
     * Converts an advertisement into a news entity and routes it through the debounced skipNews,
     * so it shares the 500 ms timer. A null ad or dump type 0 does nothing. Type 2 becomes
     * ordinary news and any other non-zero type becomes a link, with the href filling both the
     * detail URL and the link URL.
     */
    public static void skipNews(Context context, AdvertisementEntity adData) {
        if (adData != null && adData.getDumpType() != 0) {
            NoahNewsEntity noahNewsEntity = new NoahNewsEntity();
            noahNewsEntity.setDetailUrl(adData.getHrefUrl());
            noahNewsEntity.setId(adData.getId());
            noahNewsEntity.setTitle(adData.getTitle());
            if (adData.getDumpType() == 2) {
                noahNewsEntity.setNewsType(NEWS_TYPE_NEWS);
            } else {
                noahNewsEntity.setNewsType(NEWS_TYPE_LINK);
            }
            noahNewsEntity.setOpenType(adData.getOpenType());
            noahNewsEntity.setLinkUrl(adData.getHrefUrl());
            noahNewsEntity.setIsAdData(1);
            NewsSkipUtils.skipNews(context, noahNewsEntity);
        }
    }


    /**
     * Main router. A null entity, quick-telegraph show type or null context returns before
     * anything opens. Economic doc type returns right after opening, so it is never reported, and
     * unknown news types also return. Every other handled path reports the click afterwards unless
     * isSuperior is true. fromScroll only picks the label for ad clicks.
     */
    public static void skipNews(Context context, INoahNewsEntity newsEntity, boolean isSuperior, boolean fromScroll, boolean isNewPointGuide) {

        if (newsEntity != null) {
            Log.d("skipNews", "skip: " + newsEntity);
        } else {
            Log.d("skipNews", "skip: null");
        }

        if (newsEntity == null){
            return;
        }
        if (newsEntity != null && (newsEntity.getShowTypeW() == SHOW_TYPE_QUICK_TELEGRAPH)){
            return;
        }
        if (context == null) return;
        // Doc type is checked before news type, so economic news ignores getNewsTypeW entirely.
        if (newsEntity.getDocTypeW()==DOC_TYPE_ECONOMIC_NEWS){
            if (newsEntity.getOpenTypeW()==NEWS_OPEN_TYPE_5003){//app内接打开
                WapDetailActivity.show(newsEntity);
            }else {
                EconomicNewsDetailActivity.show(newsEntity);
            }
            return;
        }
        int newsType = newsEntity.getNewsTypeW();
        String id = newsEntity.getIdW();
        // Code 1110 follows the same path as ordinary news and the 1112 code.
        if (newsType == NEWS_TYPE_NEWS/*普通新闻*/
                || newsType == NEWS_OPEN_TYPE_ECONOMIC/*预约*/
                || newsType == 1110) {
            if (isNewPointGuide)
            PointBuryUtils.readNewsNum();
            // Newspaper items open by id alone. Other items open VerticalVideoActivity only for
            // NOAH_138_VERTICAL_VIDEO_NEWS and NewsDetailActivity otherwise.
            if (newsEntity.getDocTypeW() == DOC_TYPE_READ_NEWSPAPER) {
                NewsDetailActivity.showfromNewsPaper(newsEntity.getIdW());
            } else {
                if (newsEntity.getShowTypeW() == NoahLayoutShowType.NOAH_138_VERTICAL_VIDEO_NEWS) {
                    VerticalVideoActivity.show(newsEntity);
                } else {
                    NewsDetailActivity.show(newsEntity);
                }
            }

        } else if (newsType == NEWS_TYPE_QUICK_MESSAGE) {
            if (isNewPointGuide){
            PointBuryUtils.readNewsNum();}
            QuickFlashActivity.show(newsEntity.getFlashTitleW());
        } else if (newsType == NEWS_TYPE_ATLAS) {
            if (isNewPointGuide){
            PointBuryUtils.readNewsNum();}
            ARouter.getInstance().build("/news/PhotoBrowActivity").withString("KEY_NEWS_ID", id).navigation();
        } else if (newsType == NEWS_TYPE_LINK) {
            int openType = newsEntity.getOpenTypeW();
            // Open type 5008 hands the link to the system with ACTION_VIEW. With an empty link
            // nothing opens, but the click is still reported. Any other open type uses
            // WapDetailActivity.
            if (openType==NEWS_OPEN_TYPE_5008){//通过系统浏览器打开（如果该字段没有值，用前端的webView打开）
                if (!TextUtils.isEmpty(newsEntity.getLinkUrlW())){
                    Uri uri = Uri.parse(newsEntity.getLinkUrlW());
                    IntentUtils.startActivityOrToast(context, new Intent(Intent.ACTION_VIEW, uri));
                }
            }else {
                WapDetailActivity.show(newsEntity);
            }
        } else if (newsType == NEWS_TYPE_VIDEO) {
            if (isNewPointGuide)
            PointBuryUtils.readNewsNum();
            NewsDetailActivity.show(newsEntity);//跳视频新闻详情页
        } else if (newsType == NEWS_TYPE_ENTER) {//活动
            switch (newsEntity.getEntryTypeW()) {
                case ENTER_TYPE_SPECIAL: //专题
                    // The two video show types open a web page built from the API base URL, with
                    // the entry id as themeId and the showVideoPv preference appended; entry id 42
                    // gives ...selected?themeId=42&showVideoPv=<preference>. Other special entries
                    // open ThemeListActivity.
                    if (newsEntity.getShowTypeW()==NoahLayoutShowType.NOAH_132_VIDEO_SELECTED||newsEntity.getShowTypeW()==NoahLayoutShowType.NOAH_133_VERTICAL_VIDEO){
                        String url = AppPreferences.getApiBaseUrl() + "jjrb-client/index.html#/selected?themeId=" + newsEntity.getEntryIdW()+"&showVideoPv="+AppPreferences.getShowVideoPv();
                        WebViewActivity.loadUrl(newsEntity.getSpecialTitle(),url);
                    }else {
                        ThemeListActivity.show(newsEntity.getEntryIdW(), newsEntity.getTitleW());
                    }
                    break;
                case ENTER_TYPE_ACTION: //活动-预约
                    if (isNewPointGuide)
                    PointBuryUtils.readActivity(newsEntity.getIdW());
                    WapDetailActivity.show(newsEntity);
                    break;
                case ENTER_TYPE_AD: //广告
                    WapDetailActivity.show(newsEntity);
                    break;
                // The entity must be a NoahNewsEntity here because it is cast; its open type is
                // overwritten with 5003 on the caller's object before the page opens.
                case ENTER_TYPE_VOTE: //活动-投票
                    if (isNewPointGuide)
                    PointBuryUtils.readActivity(newsEntity.getIdW());
                    ((NoahNewsEntity)newsEntity).setOpenType(NEWS_OPEN_TYPE_5003);
                    WapDetailActivity.show(newsEntity);
                    break;
                case ENTER_TYPE_LIVE: //活动-直播间
                {
                    if (isNewPointGuide)
                    PointBuryUtils.readNewsNum();
                    // Share info comes from the item's title, summary and share image.
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setTitle(newsEntity.getTitleW());
                    shareInfo.setDesc(newsEntity.getSummaryW());
                    shareInfo.setImgUrl(newsEntity.getShareImgW());
                    LiveRelationEntity liveRelationEntity = newsEntity.getLiveRelationVo();
                    // A live relation supplies the room id and style. Without one, the entry id is
                    // used with style 0, which takes the standard live route. The subscribe id
                    // from here is always 0.
                    if (liveRelationEntity != null) {
                        String liveId = liveRelationEntity.getId();
                        int liveStyle = liveRelationEntity.getLiveStyle();
                        skipLiveDetail(liveId,null,liveStyle,0,shareInfo);
                    } else {
                        skipLiveDetail(newsEntity.getEntryIdW(),null,0,0,shareInfo);
                    }
                    break;
                }
                case ENTER_TYPE_QUESTIONNAIRE: //活动-问卷调查
                case ENTER_TYPE_LOTTERY: //活动-有奖抽奖
                case ENTER_TYPE_ANSWER_QUESTION: //活动-答题
                case ENTER_TYPE_SIGN_UP: //活动-报名
                    if (isNewPointGuide)
                    PointBuryUtils.readActivity(newsEntity.getIdW());
                    WapDetailActivity.show(newsEntity);
                    break;
            }
        } else {
            // Unknown news types stop here, so they are neither opened nor reported.
            return;
        }


        // Superior callers skip reporting. An item tagged "广告" is reported as an ad click labelled
        // scroll or list according to fromScroll; all others are reported as news clicks.
        if(!isSuperior) {
            if ("广告".equals(newsEntity.getTagW())) {
                if (fromScroll)
                    StatisticsHelper.jjrbAdsClick(context, String.valueOf(newsEntity.getIdW()), "scroll");
                else StatisticsHelper.jjrbAdsClick(context, String.valueOf(newsEntity.getIdW()), "list");
            } else StatisticsHelper.jjrbNewsClick(context, newsEntity);
        }
    }

}
