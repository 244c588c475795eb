/*
 * Builds flat string maps describing ad, news and user events and sends each to the Gulfstream SDK
 * under a jjrb_ table name. Every public event method fills in an action verb and a SimpleDate
 * timestamp, plus in most cases an identity and device and network fields, then calls recordEvent.
 * recordEvent discards the whole event if any key or value is empty, if the app is on its first
 * launch, or if the SDK is not initialized. The user edit and register events first strip null and
 * empty entries with removeNullValue, so optional profile fields cannot block them; every other
 * event is sent only when all of its fields are filled.
 */
package com.zalbera.jjrb.app.util.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.SimpleDate;
import com.zalbera.jjrb.mvp.model.entity.core.NewsData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jetyun.gulfstream.android.sdk.Gulfstream;

public final class StatisticsHelper {

    /**
     * Logged-in users are identified by their numeric user id, made a string by concatenating with
     * "", e.g. 42 becomes "42". Otherwise the value from AppPreferences.getOrCreateImei is used,
     * so a device keeps one identity until login.
     */
    public static String getUserIdOrDeviceId(Context context) {
        if (AppPreferences.isLoggedIn(context)) {
            return "" + AppPreferences.getCurrentUserId(context);
        }
        return AppPreferences.getOrCreateImei(context);
    }

    /**
     * jjrb_ads_click
     */
    public static void jjrbAdsClick(Context context, String adsId, String adsPosition) {
        // A single ad id goes under ads_id, while the view event uses ads_ids. A null or empty
        // adsId or adsPosition makes recordEvent drop the event.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        dataMap.put("ads_id", adsId);                                              // 用户行为对应的
        dataMap.put("action", "ads_click");                                        // 用户行为动词
        dataMap.put("ads_position", adsPosition);                                  // 广告位置
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        // isTablet picks "pad" and anything else gives "mobile", so this field is never empty.
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        // If getNetworkType yields an empty string, recordEvent discards the whole event.
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_ads_click", dataMap);
    }

    /**
     * jjrb_ads_view
     */
    public static void jjrbAdsView(Context context, String adsIds, String adsPosition) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        // The caller supplies the ids already joined into one string; they are stored without any
        // formatting here.
        dataMap.put("ads_ids", adsIds);                                            // 用户行为对应的
        dataMap.put("action", "ads_view");                                         // 用户行为动词
        dataMap.put("ads_position", adsPosition);                                  // 广告位置
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_ads_view", dataMap);
    }

    /**
     * jjrb_app_source
     */
    public static void jjrbAppSource(Context context) {
        // This event carries no user_id, only the device_id, so it reads the same before and after
        // login.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("action", "app_source");                               // 用户行为名
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());          // 用户行为发生日期时间
        // The raw UMENG_CHANNEL meta-data string is sent as is; it is not mapped to a numeric id
        // here.
        dataMap.put("app_source", DensityUtils.getMetaData(context, "UMENG_CHANNEL"));   // app下载渠道
        dataMap.put("app_version", DensityUtils.getVersionName(context));                   // app版本名
        dataMap.put("device_id", AppPreferences.getOrCreateImei(context));     // 设备标识
        recordEvent(context, "jjrb_app_source", dataMap);
    }

    /**
     * jjrb_home_show
     */
    public static void jjrbHomeShow(Context context) {
        // Sent with hardware details, unlike the other behaviour events.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));              // 身份ID
        dataMap.put("action", "home_show");                                // 用户行为名
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());          // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                   // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));   // 网络类型
        dataMap.put("device_model", Build.MODEL);                          // 设备型号
        // Resolution is width x height in whatever units DensityUtils returns, e.g. "1080x2340".
        dataMap.put("device_resolution", DensityUtils.getScreenWidth(context) + "x" + DensityUtils.getScreenHeight(context)); // 分辨率
        recordEvent(context, "jjrb_home_show", dataMap);
    }

    /**
     * jjrb_news_click
     */
    public static void jjrbNewsClick(Context context, INoahNewsEntity noahNewsEntity) {
        // Only this event returns early on a null context. noahNewsEntity must be non-null, since
        // it is dereferenced without a check.
        if (context == null) {
            return;
        }
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        dataMap.put("news_id", String.valueOf(noahNewsEntity.getIdW()));           // 用户行为对应的 新闻ID
        // News type 1008 is always reported as "live", whatever its doc type. Otherwise
        // DOC_TYPE_READ_NEWSPAPER gives "paper" and any other doc type gives "news".
        if (noahNewsEntity.getNewsTypeW() == 1008) {
            dataMap.put("news_type", "live");                                  // 用户行为对应的 新闻类型
        } else {
            dataMap.put("news_type", noahNewsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER ? "paper" : "news"); // 用户行为对应的 新闻类型
        }
        dataMap.put("action", "news_click");                                       // 用户行为动词
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_news_click", dataMap);
    }

    /**
     * jjrb_news_collect
     */
    public static void jjrbNewsCollect(Context context, NoahNewsEntity newsEntity) {
        // Takes the concrete NoahNewsEntity and reads getId directly, so a null or empty id drops
        // the event.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        dataMap.put("news_id", newsEntity.getId());                                // 用户行为对应的 新闻ID
        dataMap.put("news_type", newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER ? "paper" : "news"); // 用户行为对应的 新闻类型
        dataMap.put("action", "news_collect");                                     // 用户行为动词
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_news_collect", dataMap);
    }

    /**
     * jjrb_news_comment
     */
    public static void jjrbNewsComment(Context context, NoahNewsEntity newsEntity, String content) {
        // The comment text is sent verbatim under content, so an empty comment means no event is
        // recorded.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        dataMap.put("news_id", newsEntity.getId());                                // 用户行为对应的 新闻ID
        dataMap.put("news_type", newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER ? "paper" : "news"); // 用户行为对应的 新闻类型
        dataMap.put("action", "news_comment");                                     // 用户行为动词
        dataMap.put("content", content);                                           // 用户行为动作产生的内容 评论内容
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_news_comment", dataMap);
    }

    /**
     * jjrb_news_dislike
     */
    public static void jjrbNewsDislike(Context context, NewsData noahNewsEntity) {
        // NewsData is classified by its raw doctype: 2 gives "paper" and anything else "news"; the
        // NewsSkipUtils constant used for NoahNewsEntity is not consulted.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        // String.valueOf never returns null, so news_id itself never blocks this event.
        dataMap.put("news_id", String.valueOf(noahNewsEntity.getId()));            // 用户行为对应的 新闻ID
        dataMap.put("news_type", noahNewsEntity.getDoctype() == 2 ? "paper" : "news"); // 用户行为对应的 新闻类型
        dataMap.put("action", "news_dislike");                                     // 用户行为动词
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_news_dislike", dataMap);
    }

    /**
     * jjrb_news_grade
     */
    public static void jjrbNewsGrade(Context context, NewsData noahNewsEntity) {
        // Same field layout as the dislike event; only the action and table name differ.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        dataMap.put("news_id", String.valueOf(noahNewsEntity.getId()));            // 用户行为对应的 新闻ID
        dataMap.put("news_type", noahNewsEntity.getDoctype() == 2 ? "paper" : "news"); // 用户行为对应的 新闻类型
        dataMap.put("action", "news_grade");                                       // 用户行为动词
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_news_grade", dataMap);
    }

    /**
     * jjrb_news_like
     */
    public static void jjrbNewsLike(Context context, NewsData noahNewsEntity) {
        // Same field layout as the dislike and grade events, with action news_like.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        dataMap.put("news_id", String.valueOf(noahNewsEntity.getId()));            // 用户行为对应的 新闻ID
        dataMap.put("news_type", noahNewsEntity.getDoctype() == 2 ? "paper" : "news"); // 用户行为对应的 新闻类型
        dataMap.put("action", "news_like");                                        // 用户行为动词
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_news_like", dataMap);
    }

    /**
     * jjrb_news_search_click
     */
    public static void jjrbNewsSearchClick(Context context, NoahNewsEntity newsEntity, String keyWord) {
        // Links a clicked search result to the keyword that found it.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        dataMap.put("news_id", newsEntity.getId());                                // 用户行为对应的 新闻ID
        dataMap.put("news_type", newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER ? "paper" : "news"); // 用户行为对应的 新闻类型
        dataMap.put("action", "news_search_click");                                // 用户行为动词
        // The keyword goes under content, so a click with an empty keyword is not recorded.
        dataMap.put("content", keyWord);                                           // 用户行为动作产生的内容
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_news_search_click", dataMap);
    }

    /**
     * jjrb_news_search_search
     */
    public static void jjrbNewsSearchSearch(Context context, String keyWord, int newsType) {
        // Logs the search itself, before any result is chosen, so there is no news_id.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        // newsType is the caller's search scope: 2 sends "paper" and any other value "news".
        dataMap.put("news_type", newsType == 2 ? "paper" : "news");                // 搜索类型
        dataMap.put("action", "news_search_search");                               // 用户行为动词
        dataMap.put("content", keyWord);                                           // 用户行为动作产生的内容
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_news_search_search", dataMap);
    }

    /**
     * jjrb_news_share
     */
    public static void jjrbNewsShare(Context context, String newsId, String mediaType, int docType) {
        // Takes plain values rather than an entity, so any screen can report a share.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        dataMap.put("news_id", newsId);                                            // 用户行为对应的 新闻ID
        // docType is compared with NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER; mediaType is whatever
        // platform label the caller passes.
        dataMap.put("news_type", docType == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER ? "paper" : "news");                 // 用户行为对应的 新闻类型
        dataMap.put("action", "news_share");                                       // 用户行为动词
        dataMap.put("media_type", mediaType);                                      // 分享平台
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_news_share", dataMap);
    }

    /**
     * jjrb_news_uncollect
     */
    public static void jjrbNewsUncollect(Context context, NoahNewsEntity newsEntity) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        dataMap.put("news_id", newsEntity.getId());                                // 用户行为对应的 新闻ID
        dataMap.put("news_type", newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER ? "paper" : "news"); // 用户行为对应的 新闻类型
        dataMap.put("action", "news_uncollect");                                   // 用户行为动词
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_news_uncollect", dataMap);
    }

    /**
     * jjrb_news_use
     */
    public static void jjrbNewsUse(Context context, NoahNewsEntity newsEntity, String useTime) {
        // Reports how long an article was viewed.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        dataMap.put("news_id", newsEntity.getId());                                // 用户行为对应的 新闻ID
        dataMap.put("news_type", newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER ? "paper" : "news"); // 用户行为对应的 新闻类型
        dataMap.put("action", "news_use");                                         // 用户行为动词
        // Duration arrives already formatted as a string under bhv_amt; the caller decides its
        // unit.
        dataMap.put("bhv_amt", useTime);                                           // 用户浏览时长
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_news_use", dataMap);
    }

    /**
     * jjrb_news_view
     */
    public static void jjrbNewsView(Context context, StringBuilder builder, int newsType) {
        // Reports a batch of news shown together in one event.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        // The builder is only read through toString; an empty builder drops the whole event.
        dataMap.put("news_ids", builder.toString());                               // 用户行为对应的新闻ID
        dataMap.put("news_type", newsType == 2 ? "paper" : "news");                // 用户行为对应的 新闻类型
        dataMap.put("action", "news_view");                                        // 用户行为动词
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_news_view", dataMap);
    }

    /**
     * jjrb_user_edit
     */
    public static void jjrbUserEdit(Context context, User user) {

        // Reports the user's full profile after an edit.
        HashMap<String, String> dataMap = new HashMap<>();
        // Reads the stored user id directly instead of using getUserIdOrDeviceId, so no device-id
        // fallback applies here.
        dataMap.put("user_id", "" + AppPreferences.getCurrentUserId(context));     // 身份编码
        dataMap.put("action", "user_edit");                                        // 用户行为
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        // This blank field and the other blank ones below are removed by removeNullValue, so they
        // never reach Gulfstream.
        dataMap.put("position", "");                                               // 用户定位信息
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        dataMap.put("ip", "");                                                     // 设备IP
        dataMap.put("public_key", "");                                             // 用户公钥
        dataMap.put("ui_account", user.getAccount());                              // 用户登录账号
        dataMap.put("ui_name", user.getUsernick());                                // 用户昵称
        dataMap.put("ui_phone", user.getUserMobile());                             // 用户手机号
        dataMap.put("ui_email", user.getUseremail());                              // 用户邮箱
        // String.valueOf always gives a non-null string, so this key survives the cleanup.
        dataMap.put("ui_sex", String.valueOf(user.getUsersex()));                  // 性别
        dataMap.put("ui_signature", user.getUserSignature());                      // 签名
        dataMap.put("addr", user.getUserAddress());                                // 地址
        dataMap.put("ui_province", "");                                            // 用户所在行政区划
        dataMap.put("mobile_phone_number", "");                                    // 用户手机号码
        dataMap.put("user_birthday", user.getUserbirthday());                      // 用户生日
        dataMap.put("device_id", AppPreferences.getOrCreateImei(context));         // 设备标识
        dataMap.put("client_type", "02");                                          // 客户类型：02 Android
        dataMap.put("device_model", Build.MODEL);                         // 设备型号
        dataMap.put("client_token", AppPreferences.getPushRegistrationId(context));// 用户标识
        // Must run before recordEvent; otherwise the blank placeholders or any missing profile
        // field, such as an absent email, would make recordEvent reject the event.
        removeNullValue(dataMap);
        recordEvent(context, "jjrb_user_edit", dataMap);
    }

    /**
     * jjrb_user_login
     */
    public static void jjrbUserLogin(Context context) {
        // Sent once a login has happened, so user_id is normally the account id here.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", getUserIdOrDeviceId(context));                      // 身份ID
        // user_sys_id is always the device value, even when user_id already holds the account id.
        dataMap.put("user_sys_id", AppPreferences.getOrCreateImei(context));       // 统一身份系统标识
        dataMap.put("action", "user_login");                                       // 用户行为
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        recordEvent(context, "jjrb_user_login", dataMap);
    }

    /**
     * jjrb_user_register
     */
    public static void jjrbUserRegister(Context context, User user) {
        // Carries the same profile fields as the edit event, plus user_sys_id.
        HashMap<String, String> dataMap = new HashMap<>();
        // As in the edit event, the stored user id is used with no device-id fallback.
        dataMap.put("user_id", "" + AppPreferences.getCurrentUserId(context));       // 身份编码
        dataMap.put("user_sys_id", AppPreferences.getOrCreateImei(context));       // 统一身份系统标识
        dataMap.put("action", "user_register");                                    // 用户行为
        dataMap.put("bhv_datetime", SimpleDate.getCurrentDate());                  // 用户行为发生日期时间
        dataMap.put("position", "");                                               // 用户定位信息
        dataMap.put("device", DensityUtils.isTablet(context) ? "pad" : "mobile");                                               // 设备类型：pad/mobile
        dataMap.put("network", DensityUtils.getNetworkType(context));            // 网络类型
        dataMap.put("ip", "");                                                     // 设备IP
        dataMap.put("public_key", "");                                             // 用户公钥
        dataMap.put("ui_account", user.getAccount());                              // 用户登录账号
        dataMap.put("ui_name", user.getUsernick());                                // 用户昵称
        dataMap.put("ui_phone", user.getUserMobile());                             // 用户手机号
        dataMap.put("ui_email", user.getUseremail());                              // 用户邮箱
        dataMap.put("ui_sex", String.valueOf(user.getUsersex()));                  // 性别
        dataMap.put("ui_signature", user.getUserSignature());                      // 签名
        dataMap.put("addr", user.getUserAddress());                                // 地址
        dataMap.put("ui_province", "");                                            // 用户所在行政区划
        dataMap.put("mobile_phone_number", "");                                    // 用户手机号码
        dataMap.put("user_birthday", user.getUserbirthday());                      // 用户生日
        dataMap.put("device_id", AppPreferences.getOrCreateImei(context));         // 设备标识
        dataMap.put("client_type", "02");                                          // 客户类型：02 Android
        dataMap.put("device_model", Build.MODEL);                         // 设备型号
        dataMap.put("client_token", AppPreferences.getPushRegistrationId(context));// 用户标识
        // Same reason as in the edit event: the empty placeholders would otherwise block sending.
        removeNullValue(dataMap);
        recordEvent(context, "jjrb_user_register", dataMap);
    }

    /**
     * Drops the event silently on a null context, an empty table name, a null map, the first app
     * launch, when Gulfstream.sharedInstance().isInitialized() is false, or when any key or value is empty. Only a fully
     * filled map reaches Gulfstream.sharedInstance().recordEvent.
     */
    private static void recordEvent(Context context, String tableName, HashMap<String, String> dataMap) {
        if (context == null || TextUtils.isEmpty(tableName) || dataMap == null) {
            return;
        }
        // 如果是第一次启动，不采集数据
        if (AppPreferences.isFirstOpenApp(context)) {
            return;
        }
        // Checked after the cheaper local conditions, so an uninitialized SDK is queried only for
        // events that would otherwise be sent.
        if (!Gulfstream.sharedInstance().isInitialized()) {
            return;
        }
        // One empty entry anywhere rejects the event, e.g. a news_click whose network type comes
        // back empty sends nothing at all.
        for (Map.Entry<String, String> entry : dataMap.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                return;
            }
        }
        // The map and the trailing 1 are handed to the SDK unchanged.
        Gulfstream.sharedInstance().recordEvent(tableName, dataMap, 1);
    }

    /**
     * Removes every entry whose value is null or an empty string, e.g. {a:"", b:"x", c:null}
     * becomes {b:"x"}. It deletes through the key-set iterator, which avoids a
     * ConcurrentModificationException. Keys must be Strings, and non-null values must be Strings,
     * or the casts throw ClassCastException.
     */
    public static void removeNullValue(Map map) {
        for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            if (map.get(key) == null || ((String) map.get(key)).length() == 0) {
                iterator.remove();
            }
        }
    }
}
