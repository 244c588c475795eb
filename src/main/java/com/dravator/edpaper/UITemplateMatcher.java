/*
 * Table of template ids: string ids name footer tabs and navigator tab kinds, integer newstype
 * codes choose which screen NewsSkipUtils opens, and integer showtype codes choose a list row
 * layout. A lazily created singleton builds the footer tab table once in its constructor.
 * buildNewsNode wraps a NewsData in a BaseNewsNode and derives its displayType, and
 * buildNewsDataFromPictureDetail turns picture detail data into a NewsData.
 */
package com.dravator.edpaper;

import android.text.TextUtils;

import com.dravator.edpaper.main.model.BaseNewsNode;
import com.dravator.edpaper.main.tabs.TabMyFragment;
import com.dravator.edpaper.main.tabs.TabNewsFragment;
import com.dravator.edpaper.main.tabs.TabReadFragment;
import com.dravator.edpaper.main.tabs.TabSenseFragment;
import com.dravator.xinhuasdk.model.FooterTabItem;

import java.util.HashMap;

import net.dravator.mobile.model.common.NewsItem;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.core.picdetail.PictureDetailData;

public class UITemplateMatcher {

    public static final String T_APP_STYLE_ONE = "TAPP001";

    // footer body 配置模板Id
    public static final String T_FOOTER_HOME = "TIND001";

    public static final String T_FOOTOR_SENSE = "TSEA001";

    public static final String T_FOOTER_READ = "TCOM001";

    public static final String T_FOOTER_MY = "TMIN001";

    // TAB 首页滚动广告模块模版ID
    public static final String T_NAVIGATOR_ITEM_LIST_FOCUS = "TCOL001";

    // TAB 页面内新闻列表模版ID
    public static final String T_NAVIGATOR_ITEM_LIST = "TCOL002";

    // TAB 外链页面
    public static final String T_NAVIGATOR_ITEM_LINK_INAPP = "TCOL003";

    /**
     * newstype codes, compared with NewsData.newstype in NewsSkipUtils.skipNews and copied into
     * BaseNewsNode.template.
     */
    public static final int T_LIST_ITEM_PICTURE_DETAIL = 1003;
    public static final int T_LIST_ITEM_NEW_DETAIL = 1001;
    public static final int T_LIST_ITEM_LIGHT_APPLICATION = 1004;
    public static final int T_LIST_ITEM_LIVE = 1008;
    public static final int T_LIST_ITEM_AR_VIDEO = 1102;
    public static final int T_LIST_ITEM_TOPIC_DETAIL = 1002;

    /**
     * A second topic code that skipNews handles the same way as T_LIST_ITEM_TOPIC_DETAIL.
     */
    public static final int T_LIST_ITEM_TOPIC_DETAIL_1 = 100201;

    /**
     * External ad: skipNews opens its linkurl with an ACTION_VIEW intent and counts it as an ad
     * click.
     */
    public static final int T_LIST_ITEM_AD_OUT = 1007;
    /**
     * showtype codes that buildNewsNode maps to displayType: 3001 to 3008 become 0 to 7, 30015
     * becomes 15, 3024 to 3029 become 24 to 29, and any other value, 30099 included, becomes 99.
     */
    public static final int D_LISTITEM_1 = 3001;
    public static final int D_LISTITEM_2 = 3002;
    public static final int D_LISTITEM_3 = 3003;
    public static final int D_LISTITEM_4 = 3004;
    public static final int D_LISTITEM_5 = 3005;
    public static final int D_LISTITEM_6 = 3006;
    public static final int D_LISTITEM_7 = 3007;
    public static final int D_LISTITEM_8 = 3008;
    public static final int D_LISTITEM_15 = 30015;
    public static final int D_LISTITEM_24 = 3024;
    public static final int D_LISTITEM_25 = 3025;
    public static final int D_LISTITEM_26 = 3026;
    public static final int D_LISTITEM_27 = 3027;
    public static final int D_LISTITEM_28 = 3028;
    public static final int D_LISTITEM_29 = 3029;
    public static final int D_LISTITEM_99 = 30099;

    /**
     * Created on the first getInstance call; the constructor fills the footer table before the
     * instance is returned.
     */
    private static UITemplateMatcher mInstance;

    /**
     * Maps a footer template id to the tab's fragment class, label, normal and pressed icons, and
     * text colors.
     */
    private HashMap<String, FooterTabItem> mFooterTabMatcher = new HashMap<>();

    private HashMap<String, Integer> mNavigatorTabMatcher = new HashMap<>();

    private UITemplateMatcher() {
        initFooterTabMatcher();
    }

    public static UITemplateMatcher getInstance() {

        // The outer check skips locking once the instance exists; the inner check keeps a thread
        // that waited on the lock from building a second instance.
        if (mInstance == null) {
            synchronized (UITemplateMatcher.class) {
                if (mInstance == null) {
                    mInstance = new UITemplateMatcher();
                }
            }
        }

        return mInstance;
    }

    private void initFooterTabMatcher() {

        // All footer tabs share the same normal and focus text colors; only the fragment, label
        // and icon pair differ.
        FooterTabItem item = new FooterTabItem(TabNewsFragment.class, R.string.home_tab_news,
                R.mipmap.tab_news_normal, R.mipmap.tab_news_pressed,
                R.color.tab_text_normal, R.color.tab_text_focus);
        mFooterTabMatcher.put(T_FOOTER_HOME, item);

        item = new FooterTabItem(TabSenseFragment.class, R.string.home_tab_sense,
                R.mipmap.tab_sense_normal, R.mipmap.tab_sense_pressed,
                R.color.tab_text_normal, R.color.tab_text_focus);
        mFooterTabMatcher.put(T_FOOTOR_SENSE, item);

        item = new FooterTabItem(TabReadFragment.class, R.string.home_tab_read,
                R.mipmap.tab_read_normal, R.mipmap.tab_read_pressed,
                R.color.tab_text_normal, R.color.tab_text_focus);
        mFooterTabMatcher.put(T_FOOTER_READ, item);

        item = new FooterTabItem(TabMyFragment.class, R.string.home_tab_my,
                R.mipmap.tab_my_normal, R.mipmap.tab_my_pressed,
                R.color.tab_text_normal, R.color.tab_text_focus);
        mFooterTabMatcher.put(T_FOOTER_MY, item);

    }

    /**
     * Returns null for any id other than the four registered footer ids, so callers must handle an
     * unknown template.
     */
    public FooterTabItem getFooterItem(String template) {
        FooterTabItem ret = mFooterTabMatcher.get(template);
        return ret;
    }

    /**
     * Paper-type items ignore showtype and get 27 when imglist has a non-empty first entry, else
     * 0; other items map showtype through the D_LISTITEM codes, so showtype 3003 gives 2 and 3010
     * gives 99.
     */
    public BaseNewsNode buildNewsNode(NewsData news, String groupName, long themeID) {

        BaseNewsNode ret = buildBaseNewsNode(new BaseNewsNode(), news, groupName, themeID);

        ret.template = news.newstype;
        if (news.doctype == NewsItem.PAPER_TYPE) {
            // A null list, an empty list and an empty first link all count as having no image.
            if (news.imglist == null || news.imglist.length == 0 || TextUtils.isEmpty(news.imglist[0])) {
                ret.displayType = 0;
            } else {
                ret.displayType = 27;
            }


        } else {
            if (D_LISTITEM_1 == news.showtype) {
                ret.displayType = 0;
            } else if (D_LISTITEM_2 == news.showtype) {
                ret.displayType = 1;
            } else if (D_LISTITEM_3 == news.showtype) {
                ret.displayType = 2;
            } else if (D_LISTITEM_4 == news.showtype) {
                ret.displayType = 3;
            } else if (D_LISTITEM_5 == news.showtype) {
                ret.displayType = 4;
            } else if (D_LISTITEM_6 == news.showtype) {
                ret.displayType = 5;
            } else if (D_LISTITEM_7 == news.showtype) {
                ret.displayType = 6;
            } else if (D_LISTITEM_8 == news.showtype) {
                ret.displayType = 7;
            } else if (D_LISTITEM_15 == news.showtype) {
                ret.displayType = 15;
            } else if (D_LISTITEM_24 == news.showtype) {
                ret.displayType = 24;
            } else if (D_LISTITEM_25 == news.showtype) {
                ret.displayType = 25;
            } else if (D_LISTITEM_26 == news.showtype) {
                ret.displayType = 26;
            } else if (D_LISTITEM_27 == news.showtype) {
                ret.displayType = 27;
            } else if (D_LISTITEM_28 == news.showtype) {
                ret.displayType = 28;
            } else if (D_LISTITEM_29 == news.showtype) {
                ret.displayType = 29;
            }else {
                ret.displayType = 99;
            }

        }

        return ret;
    }

    private BaseNewsNode buildBaseNewsNode(BaseNewsNode node, NewsData news, String groupName, long themeID) {

        // With a null node or null news, the node is returned unchanged.
        if (node != null && news != null) {
            node.data = news;
            node.groupName = groupName;
            node.themeID = themeID;
        }

        return node;
    }

    /**
     * Marks the item as favourite when iscollect is above zero, copies comment into commentCount,
     * and sets imglist to only the small image link of the first photo, leaving it unset when
     * photolist is null or empty.
     */
    public NewsData buildNewsDataFromPictureDetail(PictureDetailData picItem) {

        NewsData news = new NewsData();
        news.id = picItem.id;
        news.topic = picItem.topic;
        news.summary = picItem.summary;
        news.allowask = picItem.allowask;
        news.commentStatus = picItem.commentStatus;
        news.commentCount = picItem.comment;
        news.shareurl = picItem.shareurl;
        news.isFav = picItem.iscollect > 0;
        if (picItem.photolist != null && picItem.photolist.length > 0) {

            news.imglist = new String[] {picItem.photolist[0].getSmallImageLink()};
        }
        return news;
    }
}
