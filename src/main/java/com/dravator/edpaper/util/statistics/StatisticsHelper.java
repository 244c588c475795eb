/*
 * Builds analytics events for news, ad, home-screen and account actions and sends each one to the
 * shared Gulfstream instance. Each public method fills a fresh string map with a user identifier,
 * an action name, the current date from SimpleDate, a "pad" or "mobile" device class and the
 * network type. It then adds its own event fields and records the map with a count of 1 under a
 * key that is the action prefixed with "jjrb_". The user field comes from the account held by
 * HAccountHelper or, failing that, from the "SP_IMEI_ID" entry in the "APP_CONFIG" preferences.
 * The class keeps no state between calls, so callers may invoke the methods in any order.
 */
package com.dravator.edpaper.util.statistics;

import android.content.Context;
import android.os.Build;

import com.dravator.xinhuasdk.util.HDevice;
import com.zalbera.jjrb.app.util.SimpleDate;

import java.util.HashMap;

import jetyun.gulfstream.android.sdk.Gulfstream;

import mobile.xinhuamm.common.util.SharedPreferencesUtils;

import net.dravator.mobile.model.account.HAccountHelper;
import net.dravator.mobile.model.common.NewsItem;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.user.User;

/**
 * Holds only static methods and no fields; every event is built from scratch from the Context
 * passed in.
 */
public final class StatisticsHelper {

    /**
     * Returns the logged-in account's user id when HAccountHelper reports a login. Otherwise it
     * returns the stored device id, or the literal "INVALIDE IMEI" when nothing is stored, so the
     * user field is never left empty by this path. The preferences wrapper is created on every
     * call, even when the account branch wins.
     */
    private static String getUserIdOrDeviceId(Context context) {
        SharedPreferencesUtils share = new SharedPreferencesUtils(context, "APP_CONFIG");
        return HAccountHelper.getInstance(context).isLogin() ? HAccountHelper.getInstance(context)
                .getUser().getUserId() : share.get("SP_IMEI_ID", "INVALIDE IMEI");
    }

    /**
     * Records a batch of displayed news; newsIds is taken as already joined text via toString, so
     * the caller decides the separator.
     */
    public static void jjrbNewsView(Context context, StringBuilder newsIds, int docType) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("news_ids", newsIds.toString());
        // Uses the literal 5 rather than NewsItem.PAPER_TYPE: docType 5 gives "paper", and any
        // other value, including 0, gives "news".
        segmentation.put("news_type", docType == 5 ? "paper" : "news");
        segmentation.put("action", "news_view");
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        // The event key and the "action" value differ only by the "jjrb_" prefix, as in every
        // method here.
        Gulfstream.sharedInstance().recordEvent("jjrb_news_view", segmentation, 1);
    }

    /**
     * newsData must be non-null; its id goes through String.valueOf, so a numeric id such as 42 is
     * stored as "42".
     */
    public static void jjrbNewsClick(Context context, NewsData newsData) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("news_id", String.valueOf(newsData.id));
        // Any doctype other than NewsItem.PAPER_TYPE is reported as "news".
        segmentation.put("news_type", newsData.doctype == NewsItem.PAPER_TYPE ? "paper" : "news");
        segmentation.put("action", "news_click");
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_news_click", segmentation, 1);
    }

    /**
     * The use string is stored unchanged under "bhv_amt"; this method does not parse or check it.
     */
    public static void jjrbNewsUse(Context context, NewsData newsData, String use) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("news_id", String.valueOf(newsData.id));
        segmentation.put("news_type", newsData.doctype == NewsItem.PAPER_TYPE ? "paper" : "news");
        segmentation.put("action", "news_use");
        // This field appears only in this event, so the rest of the map matches the click event
        // apart from the action.
        segmentation.put("bhv_amt", use);
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_news_use", segmentation, 1);
    }

    /**
     * Carries no grade value, only which item was graded and in what context.
     */
    public static void jjrbNewsGrade(Context context, NewsData newsData) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("news_id", String.valueOf(newsData.id));
        segmentation.put("news_type", newsData.doctype == NewsItem.PAPER_TYPE ? "paper" : "news");
        segmentation.put("action", "news_grade");
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_news_grade", segmentation, 1);
    }

    /**
     * Like and dislike are sent as separate event keys rather than as one event with a flag, so
     * reports must combine both to get a net figure.
     */
    public static void jjrbNewsLike(Context context, NewsData newsData) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("news_id", String.valueOf(newsData.id));
        segmentation.put("news_type", newsData.doctype == NewsItem.PAPER_TYPE ? "paper" : "news");
        segmentation.put("action", "news_like");
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_news_like", segmentation, 1);
    }

    /**
     * Mirrors jjrbNewsLike field for field except for the action and event key.
     */
    public static void jjrbNewsDislike(Context context, NewsData newsData) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("news_id", String.valueOf(newsData.id));
        segmentation.put("news_type", newsData.doctype == NewsItem.PAPER_TYPE ? "paper" : "news");
        segmentation.put("action", "news_dislike");
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_news_dislike", segmentation, 1);
    }

    /**
     * Collect and uncollect are separate events, so the current collected state can only be
     * derived by replaying them in order.
     */
    public static void jjrbNewsCollect(Context context, NewsData newsData) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("news_id", String.valueOf(newsData.id));
        segmentation.put("news_type", newsData.doctype == NewsItem.PAPER_TYPE ? "paper" : "news");
        segmentation.put("action", "news_collect");
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_news_collect", segmentation, 1);
    }

    /**
     * Same map shape as jjrbNewsCollect; only the action and key differ.
     */
    public static void jjrbNewsUncollect(Context context, NewsData newsData) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("news_id", String.valueOf(newsData.id));
        segmentation.put("news_type", newsData.doctype == NewsItem.PAPER_TYPE ? "paper" : "news");
        segmentation.put("action", "news_uncollect");
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_news_uncollect", segmentation, 1);
    }

    /**
     * Takes the news id as a ready string instead of a NewsData, and uses the literal 5 for the
     * paper test like jjrbNewsView.
     */
    public static void jjrbNewsShare(Context context, String nid, String mediaType, int docType) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("news_id", nid);
        segmentation.put("news_type", docType == 5 ? "paper" : "news");
        segmentation.put("action", "news_share");
        // mediaType is recorded as passed; no mapping to a fixed set of share targets is done
        // here.
        segmentation.put("media_type", mediaType);
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_news_share", segmentation, 1);
    }

    /**
     * Stores the full comment text under "content", the same key that search events use for the
     * query.
     */
    public static void jjrbNewsComment(Context context, NewsData newsData, String content) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("news_id", String.valueOf(newsData.id));
        segmentation.put("news_type", newsData.doctype == NewsItem.PAPER_TYPE ? "paper" : "news");
        segmentation.put("action", "news_comment");
        segmentation.put("content", content);
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_news_comment", segmentation, 1);
    }

    /**
     * Has no news id because it records the query itself; the docType parameter drives "news_type"
     * with the same literal-5 test as jjrbNewsView.
     */
    public static void jjrbNewsSearchSearch(Context context, String search, int docType) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("news_type", docType == 5 ? "paper" : "news");
        segmentation.put("action", "news_search_search");
        segmentation.put("content", search);
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_news_search_search", segmentation, 1);
    }

    /**
     * Pairs the chosen result's id and type with the query that produced it, so search and click
     * can be linked by the content value.
     */
    public static void jjrbNewsSearchClick(Context context, NewsData newsData, String search) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("news_id", String.valueOf(newsData.id));
        segmentation.put("news_type", newsData.doctype == NewsItem.PAPER_TYPE ? "paper" : "news");
        segmentation.put("action", "news_search_click");
        segmentation.put("content", search);
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_news_search_click", segmentation, 1);
    }

    /**
     * Uses the plural "ads_ids" key for a list of shown ads and sets no "news_type"; ids is stored
     * as given.
     */
    public static void jjrbAdsView(Context context, String ids, String position) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("ads_ids", ids);
        segmentation.put("action", "ads_view");
        segmentation.put("ads_position", position);
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_ads_view", segmentation, 1);
    }

    /**
     * Single-ad counterpart of jjrbAdsView, under the singular "ads_id" key.
     */
    public static void jjrbAdsClick(Context context, String id, String position) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("ads_id", id);
        segmentation.put("action", "ads_click");
        segmentation.put("ads_position", position);
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_ads_click", segmentation, 1);
    }

    /**
     * Records a home-screen display and is the only event that also sends the hardware model and
     * screen size.
     */
    public static void jjrbHomeShow(Context context) {
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        segmentation.put("action", "home_show");
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        segmentation.put("device_model", Build.MODEL);
        // Joins width and height with "x", e.g. width 1080 and height 1920 give "1080x1920".
        segmentation.put("device_resolution", HDevice.getScreenWidth(context) + "x" + HDevice
                .getScreenHeight(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_home_show", segmentation, 1);
    }

    /**
     * Sends the device id under "user_sys_id" alongside "user_id". When an account is logged in,
     * the two fields hold the account id and the device id. When the call comes before the login
     * state is set, both fields hold the same device id.
     */
    public static void jjrbUserLogin(Context context) {
        SharedPreferencesUtils share = new SharedPreferencesUtils(context, "APP_CONFIG");
        HashMap<String, String> segmentation = new HashMap<>();
        segmentation.put("user_id", getUserIdOrDeviceId(context));
        // Reads the same preference key and default as getUserIdOrDeviceId, so the fallback user
        // id and this field match when no account is present.
        segmentation.put("user_sys_id", share.get("SP_IMEI_ID", "INVALIDE IMEI"));
        segmentation.put("action", "user_login");
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_user_login", segmentation, 1);
    }

    /**
     * Expects HAccountHelper to already hold the new user, since it calls getUser directly without
     * checking isLogin.
     */
    public static void jjrbUserRegister(Context context) {
        SharedPreferencesUtils share = new SharedPreferencesUtils(context, "APP_CONFIG");
        User user = HAccountHelper.getInstance(context).getUser();
        HashMap<String, String> segmentation = new HashMap<>();
        // Unlike every other event, this one never falls back to the device id for "user_id".
        segmentation.put("user_id", user.getUserId());
        segmentation.put("user_sys_id", share.get("SP_IMEI_ID", "INVALIDE IMEI"));
        segmentation.put("action", "user_register");
        segmentation.put("bhv_datetime", SimpleDate.getCurrentDate());
        segmentation.put("device", HDevice.isTablet(context) ? "pad" : "mobile");
        segmentation.put("network", HDevice.getCurrentNetType(context));
        Gulfstream.sharedInstance().recordEvent("jjrb_user_register", segmentation, 1);
    }
}
