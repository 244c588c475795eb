/*
 * Static store for app-wide settings, built on PreferenceUtils plus a few in-memory caches: the
 * encrypted login session, server init data, start-ad rotation, font size, push, voice and
 * location choices. Session reads all pass through getCurrentUser, which decrypts, parses and
 * validates the stored user. isLoggedIn, getCurrentUserId and the per-user keys for video pay and
 * points bury therefore all depend on it. Init data lives in the static initData field: several
 * getters load it lazily, and saveInitData drops it so the next read reloads it. Some flags are
 * keyed with the stored version code, so they return to their defaults once setVersionCode stores
 * a new value.
 */
package com.zalbera.jjrb.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.prirovel.base.utils.NumberUtils;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.AppIdUtils;
import com.zalbera.jjrb.app.util.ContextUtils;
import com.zalbera.jjrb.app.util.DateUtils;
import com.zalbera.jjrb.app.util.LongInputParser;
import com.zalbera.jjrb.app.util.SecretUtils;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.event.GrayEffectEvent;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.config.StartADData;
import com.zalbera.jjrb.mvp.model.entity.local.LocationEntity;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.ui.login.PhoneLoginActivity;
import com.zalbera.jjrb.mvp.ui.user.util.JsonUtils;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AppPreferences {


    /**
     * Default read back when no device id has been stored yet; getOrCreateImei treats it like an
     * empty value and replaces it with a random UUID.
     */
    public static final String INVALID_IMEI = "INVALID_IMEI";
    /**
     * Used when there is no context or when the localized login error string cannot be resolved.
     */
    private static final String FALLBACK_LOGIN_ERROR = "登录数据异常，请稍后重试";

    /**
     * Removes each "api/" occurrence from the fixed service URL with String.replace, so callers
     * get the root address rather than the API path.
     */
    public static String getApiBaseUrl() {
        String apiUrl = "https://service.example/api/";
        if (!TextUtils.isEmpty(apiUrl)) {
            return apiUrl.replace("api/", "");
        } else {
            return "https://service.example/api/";
        }
    }

    /**
     * Several of these keys are only prefixes, completed at use: by the version code (first open,
     * icon change), by the current user id (video pay, points bury) or by the density cache suffix
     * (init data).
     */
    private static final String KEY_USER_DATA = "KEY_USER_DATA";
    private static final String KEY_IS_SHOW_GUIDE = "KEY_IS_SHOW_GUIDE";
    private static final String KEY_FONT_SIZE_KEY = "KEY_FONT_SIZE_KEY";
    private static final String KEY_FIRST_SHOW_PAGE = "KEY_FIRST_SHOW_PAGE";
    private static final String KEY_FIRST_OPEN_APP = "KEY_FIRST_OPEN_APP";
    private static final String KEY_NAVIGATION_POSITION = "KEY_NAVIGATION_POSITION";
    private static final String KEY_IMEI_ID = "KEY_IMEI_ID"; // 保存imei
    private static final String KEY_CHANGE_ICON = "KEY_CHANGE_ICON";// 保存是否替换图标
    private static final String KEY_MAP_LOCATION = "KEY_MAP_LOCATION";// 保存地图选择的位置
    private static final String KEY_MANUAL_LOCATION = "KEY_MANUAL_LOCATION";// 保存手动选择的位置
    private static final String KEY_VERSION_CODE = "KEY_VERSION_CODE";
    private static final String KEY_ALL_AD_DATA = "KEY_ALL_AD_DATA";// 广告数据
    private static final String KEY_DISPLAYED_AD_IDS = "KEY_DISPLAYED_AD_IDS";// 展示过的广告id
    private static final String KEY_FONT_SIZE = "KEY_FONT_SIZE";
    private static final String KEY_INIT_DATA = "KEY_INIT_DATA";
    private static final String KEY_PUSH_SILENT_MODE = "KEY_PUSH_SILENT_MODE";
    /**
     * Unlike the other keys, the stored name differs from the constant's name; changing this
     * string would stop existing stored maps from being found.
     */
    private static final String KEY_POINTS_BURY_KEYS = "pointsBuryKeys";

    private static final String KEY_VIDEO_PAY = "KEY_VIDEO_PAY";
    private static final String KEY_VOICE_MODEL = "KEY_VOICE_MODEL";
    private static final String KEY_VOICE_VALUE = "KEY_VOICE_VALUE";


    /**
     * Labels returned by getFontSizeLabel for the four known stored font sizes.
     */
    public static final String FONT_SIZE_SMALL = "small";
    public static final String FONT_SIZE_MEDIUM = "medium";
    public static final String FONT_SIZE_LARGE = "large";
    public static final String FONT_SIZE_X_LARGE = "x-large";
    /**
     * Maps the stored font size to a label through a table built on first use: 0, 34, 67 and 100.
     * Any other value falls back to medium, for example 50. The default size 34 also gives medium.
     */
    public static String getFontSizeLabel(Context context) {
        int size = getFontSize(context);
        if (fontSizeLabels == null) {
            fontSizeLabels = new HashMap<>();
            fontSizeLabels.put(0, FONT_SIZE_SMALL);
            fontSizeLabels.put(34, FONT_SIZE_MEDIUM);
            fontSizeLabels.put(67, FONT_SIZE_LARGE);
            fontSizeLabels.put(100, FONT_SIZE_X_LARGE);
        }
        String label = fontSizeLabels.get(size);
        return TextUtils.isEmpty(label) ? FONT_SIZE_MEDIUM : label;
    }
    /**
     * Static and filled once on the first getFontSizeLabel call; it is shared by all later calls.
     */
    private static HashMap<Integer, String> fontSizeLabels;
    /**
     * 推送文件根路径
     */
    public static String getPushDir(Context context) {
        // The directory is created on first use, so callers can write files into the returned path
        // directly.
        String dir = context.getExternalCacheDir() + File.separator + "push";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * The watermark image sits inside the push directory, so calling this also creates that
     * directory if it is missing.
     */
    public static String getWaterMarkPath(Context context) {
        return getPushDir(context) + File.separator + "waterMark.png";
    }

    /**
     * Runs the full decrypt-and-validate path on every call; a stored session with an invalid user
     * id is cleared as a side effect.
     */
    public static boolean isLoggedIn(Context context) {
        return getCurrentUser(context) != null;
    }

    /**
     * The article page's user-agent suffix telling whether the reader follows the article's media:
     * "/1" or "/0". A reader who is not logged in follows nothing.
     */
    public static String resolveSubscribeStatus(Context context, int isSubscribe) {
        return "/" + (isLoggedIn(context) && isSubscribe == 1 ? 1 : 0);
    }

    /**
     * Lazy cache shared by isNewYear, isTwoSessions, isGrayMode, getShowVideoPv and getInitData.
     * null means either not yet loaded or nothing stored, so when no record exists each call reads
     * preferences again.
     */
    private static InitData initData = null;

    public static boolean isNewYear(Context context) {
        if (initData == null) {
            // The key must match the density-suffixed key saveInitData writes, or the cached
            // record is never found.
            initData = (InitData) PreferenceUtils.getObject(context, KEY_INIT_DATA + DensityUtils.getCacheKeySuffix(context));
        }
        return initData == null ? false : initData.isNewYear();
    }

    /**
     * 后台消息静默模式
     */
    public static boolean isPushSilentMode(Context context) {
        // Defaults to true, so silent mode is on until setPushSilentMode(false) is stored.
        return PreferenceUtils.getBoolean(context, KEY_PUSH_SILENT_MODE, true);
    }

    /**
     * An ad with no end time counts as active. Otherwise the end time is parsed as "yyyy-MM-dd
     * HH:mm" in the default time zone and compared with now. An end time that cannot be parsed
     * leaves the result false.
     */
    public static boolean isAdActive(StartADData adData) {
        boolean active = false;
        // A new SimpleDateFormat is made per call because instances of that class must not be
        // shared across threads.
        DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String endTime = adData.getEndTime();
        if (TextUtils.isEmpty(endTime)) {
            return true;
        }
        try {
            Date end = dFormat.parse(endTime);
            active = new Date().before(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return active;
    }

    public static boolean isShowGuide(Context context) {
        // Stays true until hideGuide stores false.
        return PreferenceUtils.getBoolean(context, KEY_IS_SHOW_GUIDE, true);
    }

    public static void hideGuide(Context context) {
        PreferenceUtils.putBoolean(context, KEY_IS_SHOW_GUIDE, false);
    }

    public static boolean isIconChanged(Context context) {
        // Because the key includes the version code, the flag reads as false again once a new
        // version code is stored.
        return PreferenceUtils.getBoolean(context, KEY_CHANGE_ICON + getVersionCode(context), false);
    }

    /**
     * Looks up this app's tasks via getAppTasks, picks the one whose id equals the activity's task
     * id, and compares its top activity with this activity's component. The result is false when
     * the activity or the manager is null, when no task matches, or when the query throws
     * SecurityException or IllegalArgumentException.
     */
    public static boolean isTopTaskActivity(Activity activity) {
        if (activity == null) return false;

        android.app.ActivityManager activityManager =
                (android.app.ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return false;

        try {
            List<android.app.ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            if (appTasks != null && !appTasks.isEmpty()) {
                int taskId = activity.getTaskId();
                for (android.app.ActivityManager.AppTask appTask : appTasks) {
                    if (appTask == null) continue;

                    android.app.ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();
                    if (taskInfo != null && taskInfo.id == taskId) {
                        //必须检查topActivity是否为null避免空指针
                        return taskInfo.topActivity != null
                                && taskInfo.topActivity.equals(activity.getComponentName());
                    }
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Timber.w(e, "Failed to query current app task");
        }
        return false;
    }

    /**
     * In-memory copy of the points-bury map; null means the next getPointsBuryKeys call reads
     * preferences. It starts as an empty map, so reads return that map until savePointsBuryKeys
     * resets it to null.
     */
    private static Map<String, Date> pointsBuryDates = new HashMap<>();


    /**
     * 判断是否是双会点
     */
    public static boolean isTwoSessions(Context context) {
        // Same lazy load as isNewYear; the answer is false when no init data is stored.
        if (initData == null) {
            initData = (InitData) PreferenceUtils.getObject(context, KEY_INIT_DATA + DensityUtils.getCacheKeySuffix(context));
        }
        return initData == null ? false : initData.isTwoSessions();
    }

    /**
     * True only when parseUserId accepts the user's id; a null user gives false.
     */
    public static boolean hasValidUserId(User user) {
        return parseUserId(user) != null;
    }

    /**
     * Reads the stored string, decrypts it with 3DES and parses it into a User. The user is
     * returned only if parseUserId accepts its id. An empty string at any step, or a null parse
     * result, yields null and leaves storage untouched.
     */
    public static User getCurrentUser(Context context) {
        String data = PreferenceUtils.getString(context, KEY_USER_DATA);
        if (!TextUtils.isEmpty(data)) {
            data = SecretUtils.decrypt3DES(data);
            if (!TextUtils.isEmpty(data)) {
                User user = JsonUtils.fromJson2(data, User.class);
                if (user != null) {
                    Long verifiedUserId = parseUserId(user);
                    if (verifiedUserId != null) {
                        // If the parsed id's string form differs from the stored text, the user is
                        // rewritten with the normalized id, so later callers and per-user keys see
                        // one canonical form.
                        String normalizedUserId = String.valueOf(verifiedUserId);
                        if (!TextUtils.equals(normalizedUserId, user.getUserId())) {
                            user.setUserId(normalizedUserId);
                            // A failed rewrite is only logged; the caller still gets the user with
                            // the normalized id in memory.
                            if (!saveUser(context, user)) {
                                Timber.w("Failed to normalize persisted user session");
                            }
                        }
                        return user;
                    }
                    // A user that parsed but has an invalid id is wiped, so later reads return
                    // null at the first empty-string check.
                    Timber.w("Ignored and cleared invalid persisted user session");
                    clearUserSession(context);
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 when nobody is logged in. Per-user keys built from this value therefore get the
     * suffix "0" for logged-out use.
     */
    public static long getCurrentUserId(Context context) {
        Long verifiedUserId = parseUserId(getCurrentUser(context));
        return verifiedUserId == null ? 0L : verifiedUserId;
    }

    /**
     * Delegates to LongInputParser.parsePositiveId with a tag; the result is null for a null user
     * or for any id the parser rejects.
     */
    public static Long parseUserId(User user) {
        if (user == null) {
            return null;
        }
        return LongInputParser.parsePositiveId(user.getUserId(), "userSession");
    }

    public static String getUserName(Context context) {
        User user = getCurrentUser(context);
        return user == null ? null : user.getUserName();
    }

    public static String getUserNick(Context context) {
        User user = getCurrentUser(context);
        return user == null ? null : user.getUsernick();
    }

    /**
     * Serializes with Gson, encrypts with 3DES, then stores the result. It returns false without
     * writing if either step yields an empty string. Statistics and tracking are not touched here;
     * saveUserSession does that.
     */
    private static boolean saveUser(Context context, User user) {
        String userJson = new Gson().toJson(user);
        if (TextUtils.isEmpty(userJson)) {
            return false;
        }
        String encrypted = SecretUtils.encrypt3DES(userJson);
        if (TextUtils.isEmpty(encrypted)) {
            return false;
        }
        PreferenceUtils.putString(context, KEY_USER_DATA, encrypted);
        return true;
    }

    /**
     * Storing an empty string makes getCurrentUser return null at its first check. The statistics
     * sub channel and the tracking user are reset so no later events carry the old user.
     */
    private static void clearUserSession(Context context) {
        PreferenceUtils.putString(context, KEY_USER_DATA, "");
        StatisticsManager.getInstance().setSubChannel("user_id");
        TrackingHelper.updateUser(context,null);
    }

    /**
     * The stored value is the suffix for the first-open and icon-change keys.
     */
    public static int getVersionCode(Context context) {
        return PreferenceUtils.getInt(context, KEY_VERSION_CODE);
    }

    public static void setVersionCode(Context context, int versionCode) {
        PreferenceUtils.putInt(context, KEY_VERSION_CODE, versionCode);
    }

    /**
     * Keeps a per-user list where each id is followed by a comma, for example "12,345,". There is
     * no duplicate check, so a repeated id is appended again. Nothing happens for an empty id or
     * when nobody is logged in.
     */
    public static void appendVideoPay(Context context, String id) {
        if (!TextUtils.isEmpty(id) && getCurrentUser(context) != null) {
            String ids = PreferenceUtils.getString(context, KEY_VIDEO_PAY + getCurrentUserId(context));
            StringBuilder builder = TextUtils.isEmpty(ids) ? new StringBuilder() : new StringBuilder(ids);
            builder.append(id).append(",");
            PreferenceUtils.putString(context, KEY_VIDEO_PAY + getCurrentUserId(context), builder.toString());
        }
    }

    public static boolean isVideoPaid(Context context, String id) {
        if (getCurrentUser(context) == null || TextUtils.isEmpty(id)) {
            return false;
        }
        String ids = PreferenceUtils.getString(context, KEY_VIDEO_PAY + getCurrentUserId(context));
        // ids 以逗号分隔，按完整 id 匹配
        if (!TextUtils.isEmpty(ids) && ("," + ids).contains("," + id + ",")) {
            return true;
        }
        return false;
    }

    /**
     * Picks the not-logged-in template, the Wi-Fi template or the mobile-data template, and fills
     * tips into it.
     */
    public static String getVideoPayPrompt(Context context, String tips) {
        if (!isLoggedIn(context)) {
            return String.format(context.getString(R.string.video_pay_unlogin), tips);
        }
        if (CommonUtil.isWifiConnected(context)) {
            return String.format(context.getString(R.string.video_pay_login_wifi), tips);
        } else {
            return String.format(context.getString(R.string.video_pay_login), tips);
        }
    }

    /**
     * Empty input, or input where extractDigits leaves nothing, gives 0.
     */
    public static long parseTimestampSeconds(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return 0L;
        }
        String normalized = NumberUtils.extractDigits(raw);
        if (TextUtils.isEmpty(normalized)) {
            return 0L;
        }
        // Keeps only the first 10 characters, so a 13-character millisecond value becomes its
        // 10-character seconds prefix.
        if (normalized.length() > 10) {
            normalized = normalized.substring(0, 10);
        }
        // At most ten digits means at most 9999999999, which fits easily in a long.
        return Long.parseLong(normalized);
    }

    /**
     * Dates in the current year drop the year ("MM-dd HH:mm"); other dates use DateUtils' default
     * format. Empty input gives "".
     */
    public static String formatDateTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = DateUtils.parseDateFromDateTimeFormat(time);
        if (DateUtils.getCurrentYear() == DateUtils.getYear(date)) {
            return DateUtils.dateFormat(date, "MM-dd HH:mm");
        }
        return DateUtils.dateFormat(date);
    }

    /**
     * Falls back to the fixed Chinese message when the context is null or getString throws.
     */
    public static String getLoginErrorMessage(Context context) {
        if (context != null) {
            try {
                return context.getString(R.string.login_data_error);
            } catch (Exception e) {
                Timber.w("Failed to resolve login error message: %s", e.getClass().getSimpleName());
                return FALLBACK_LOGIN_ERROR;
            }
        }
        return FALLBACK_LOGIN_ERROR;
    }

    /**
     * 设置语音模型
     */
    public static void setVoiceModel(Context context, String voiceModel) {
        PreferenceUtils.putString(context, KEY_VOICE_MODEL, voiceModel);
    }

    public static String getVoiceModel(Context context) {
        // Until setVoiceModel and setVoiceValue store values, these built-in model and voice names
        // are returned.
        return PreferenceUtils.getStringOrDefault(context, KEY_VOICE_MODEL, "cosyvoice-v3-flash");
    }

    public static void setVoiceValue(Context context, String voiceValue) {
        PreferenceUtils.putString(context, KEY_VOICE_VALUE, voiceValue);
    }

    public static String getVoiceValue(Context context) {
        return PreferenceUtils.getStringOrDefault(context, KEY_VOICE_VALUE, "longshuo_v3");
    }




    /**
     * The cache is cleared first, even when the context is null, so the next getter reloads from
     * storage. The data is stored under the density-suffixed key. Only non-null data posts
     * GrayEffectEvent, so subscribers re-check gray mode and the colours after a real update.
     */
    public static void saveInitData(Context context, InitData data) {
        initData = null;
        if (context == null) {
            return;
        }
        PreferenceUtils.putObject(context, KEY_INIT_DATA + DensityUtils.getCacheKeySuffix(context), data);
        if (data != null) {
            Timber.i("InitData:%s", data.toString());
            EventBus.getDefault().post(new GrayEffectEvent());
        }
    }

    /**
     * Two-sessions mode takes precedence over New Year. The skin config colour is used only when
     * neither holiday flag is set, and 0 is returned when there is no skin config.
     */
    public static int getBackgroundColor(Context context) {
        if (isTwoSessions(context)) {
            return 0xFFE82606;
        } else if (isNewYear(context)) {
            return 0xFFCA1710;
        } else {
            InitData data = getInitData(context);
            if (data != null && data.getSkinConfigVo() != null) {
                return data.getSkinConfigVo().getBackgroundColor();
            } else {
                return 0;
            }
        }
    }

    /**
     * Same precedence as getBackgroundColor; both holiday modes use white.
     */
    public static int getNavigationColor(Context context) {
        if (isTwoSessions(context)) {
            return 0xFFFFFFFF;
        } else if (isNewYear(context)) {
            return 0xFFFFFFFF;
        } else {
            InitData data = getInitData(context);
            if (data != null && data.getSkinConfigVo() != null) {
                return data.getSkinConfigVo().getNavigationColor();
            } else {
                return 0;
            }
        }
    }

    /**
     * Map-picked and manually chosen locations are kept under separate keys; saving one does not
     * change the other.
     */
    public static LocationEntity getMapLocation(Context context) {
        return (LocationEntity) PreferenceUtils.getObject(context, KEY_MAP_LOCATION);
    }

    public static void saveMapLocation(Context context, LocationEntity location) {
        PreferenceUtils.putObject(context, KEY_MAP_LOCATION, location);
    }

    public static LocationEntity getManualLocation(Context context) {
        return (LocationEntity) PreferenceUtils.getObject(context, KEY_MANUAL_LOCATION);
    }

    public static void saveManualLocation(Context context, LocationEntity location) {
        PreferenceUtils.putObject(context, KEY_MANUAL_LOCATION, location);
    }

    /**
     * Returns true if a valid session exists. Otherwise it opens PhoneLoginActivity and returns
     * false, so callers should stop the guarded action.
     */
    public static boolean requireLogin(Context context) {
        if (getCurrentUser(context) != null) {
            return true;
        } else {
            context.startActivity(new Intent(context, PhoneLoginActivity.class));
            return false;
        }
    }

    public static void saveAdList(Context context, List<StartADData> list) {
        PreferenceUtils.putObject(context, KEY_ALL_AD_DATA, list);
    }

    public static List<StartADData> getAdList(Context context) {
        return (List<StartADData>) PreferenceUtils.getObject(context, KEY_ALL_AD_DATA);
    }

    /**
     * Draws a random start ad, preferring ads whose ids are not in the persisted shown-id history,
     * and records the drawn id. For example, with ads A, B and C and history [A, B], only C is
     * eligible; it is returned and the history becomes [A, B, C]. On the next call nothing is
     * eligible, so the history is cleared and all ads compete again.
     */
    public static StartADData pickRandomAd(Context context) {
        List<StartADData> all = getAdList(context);
        if (all == null || all.isEmpty()) {
            return null;
        }
        List<String> showedIds = (List<String>) PreferenceUtils.getObject(context, KEY_DISPLAYED_AD_IDS);
        if (showedIds == null) {
            showedIds = new ArrayList<>();
        }
        List<StartADData> unreadList = new ArrayList<>();
        Iterator<StartADData> it = all.iterator();
        while (it.hasNext()) {
            StartADData ad = it.next();
            // Ads without an image URL are removed from the list read by getAdList, so they are
            // never picked, not even after a history reset.
            if (TextUtils.isEmpty(ad.getImgUrl())) {
                it.remove();
                continue;
            }
            if (!showedIds.contains(ad.getId())) {
                unreadList.add(ad);
            }
        }
        // The emptied history is saved before the draw, so the reset persists even if the app
        // stops before the final save.
        if (unreadList.isEmpty()) {
            showedIds.clear();
            PreferenceUtils.putObject(context, KEY_DISPLAYED_AD_IDS, showedIds);
            unreadList.addAll(all);
        }
        StartADData randomAd = unreadList.get(new Random().nextInt(unreadList.size()));
        showedIds.add(randomAd.getId());
        PreferenceUtils.putObject(context, KEY_DISPLAYED_AD_IDS, showedIds);
        return randomAd;
    }

    /**
     * The default of 34 is the value getFontSizeLabel maps to medium.
     */
    public static int getFontSize(Context context) {
        return PreferenceUtils.getIntOrDefault(context, KEY_FONT_SIZE, 34);
    }

    public static void setFontSize(Context context, int fontSize) {
        PreferenceUtils.putInt(context, KEY_FONT_SIZE, fontSize);
    }

    /**
     * 是否开启灰度
     */
    public static boolean isGrayMode(Context context) {
        if (initData == null) {
            initData = (InitData) PreferenceUtils.getObject(context, KEY_INIT_DATA + DensityUtils.getCacheKeySuffix(context));
        }
        return initData == null ? false : initData.showGrayMode();
    }
    /**
     * Values below 10000, including negatives, are returned unchanged. Larger ones are shown in
     * units of 10000 with one truncated decimal: for 12345, base = 1 and point = 12 - 10 = 2,
     * giving "1.2w".
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        long base = count / 10000;
        long point = (count / 1000) - 10 * base;
        return base + "." + point + "w";
    }
    public static boolean isFirstOpenApp(Context context) {
        // Reads true for each new version code until setFirstOpenApp(false) is stored under that
        // version's key.
        return PreferenceUtils.getBoolean(context, KEY_FIRST_OPEN_APP + getVersionCode(context), true);
    }

    /**
     * Takes no context, so it loads init data with the application from ContextUtils; it returns 0
     * when none is stored.
     */
    public static int getShowVideoPv() {
        Application application = ContextUtils.getApp();
        if (initData == null) {
            initData = (InitData) PreferenceUtils.getObject(application, KEY_INIT_DATA + DensityUtils.getCacheKeySuffix(application));
        }
        return initData == null ? 0 : initData.getShowVideoPv();
    }

    /**
     * These two values live only in memory: they are not persisted and go back to "" and 0 when
     * the process restarts.
     */
    private static String cachedLabel = "";

    private static int cachedCode = 0;



    public static int getCachedCode() {
        return cachedCode;
    }

    public static void setCachedCode(int cachedCode) {
        AppPreferences.cachedCode = cachedCode;
    }

    public static String getCachedLabel() {
        return cachedLabel;
    }

    public static void setCachedLabel(String cachedLabel) {
        AppPreferences.cachedLabel = cachedLabel;
    }

    /**
     * The result may be null when no init data has been saved; callers such as getBackgroundColor
     * check for that.
     */
    public static InitData getInitData(Context context) {
        if (initData == null) {
            initData = (InitData) PreferenceUtils.getObject(context, KEY_INIT_DATA + DensityUtils.getCacheKeySuffix(context));
        }
        return initData;
    }

    public static void setFirstShowPage(Context context, int firstShowPage) {
        PreferenceUtils.putInt(context, KEY_FIRST_SHOW_PAGE, firstShowPage);
    }

    public static int getFirstShowPage(Context context) {
        return PreferenceUtils.getInt(context, KEY_FIRST_SHOW_PAGE);
    }

    public static void setFirstOpenApp(Context context, boolean firstOpen) {
        PreferenceUtils.putBoolean(context, KEY_FIRST_OPEN_APP + getVersionCode(context), firstOpen);
    }

    public static void setIconChanged(Context context, boolean change) {
        PreferenceUtils.putBoolean(context, KEY_CHANGE_ICON + getVersionCode(context), change);
    }

    public static void setNavigationPosition(Context context, int position) {
        PreferenceUtils.putInt(context, KEY_NAVIGATION_POSITION, position);
    }

    public static int getNavigationPosition(Context context) {
        return PreferenceUtils.getInt(context, KEY_NAVIGATION_POSITION);
    }

    public static void setFontSizeKey(Context context, String word) {
        PreferenceUtils.putString(context, KEY_FONT_SIZE_KEY, word);
    }

    public static String getFontSizeKey(Context context) {
        return PreferenceUtils.getStringOrDefault(context, KEY_FONT_SIZE_KEY, "标准");
    }

    public static void setPushSilentMode(Context context, boolean mode) {
        PreferenceUtils.putBoolean(context, KEY_PUSH_SILENT_MODE, mode);
    }

    /**
     * 保存imei号
     */
    public static void setImeiId(Context context, String imei) {
        PreferenceUtils.putString(context, KEY_IMEI_ID, imei);
    }

    public static String getImei() {
        return getOrCreateImei(HBaseApplication.getInstance());
    }

    public static String getPushRegistrationId(Context context) {
        // During the first open of this version, the sentinel is returned without asking JPush; it
        // is also returned when JPush has no registration id.
        if (AppPreferences.isFirstOpenApp(context)) {
            return "INVALID_JIGUANG";
        }
        String jIGUANGId = JPushInterface.getRegistrationID(context);
        if (TextUtils.isEmpty(jIGUANGId)) {
            jIGUANGId = "INVALID_JIGUANG";
        }
        return jIGUANGId;
    }

    /**
     * Drops the in-memory copy so the next read reloads it. Passing a null map removes the current
     * user's stored entry instead of writing it.
     */
    public static void savePointsBuryKeys(Context context, Map<String, Date> map) {
        pointsBuryDates = null;
        if (map == null) {
            PreferenceUtils.remove(context, KEY_POINTS_BURY_KEYS + getCurrentUserId(context));
        } else {
            PreferenceUtils.putObject(context, KEY_POINTS_BURY_KEYS + getCurrentUserId(context), map);
        }
    }

    public static Map<String, Date> getPointsBuryKeys(Context context) {
        //内存缓存，减少读取次数
        if (pointsBuryDates == null) {
            // The key uses the user id at load time, but the cache is not tied to a user; it is
            // only replaced after savePointsBuryKeys resets it.
            pointsBuryDates = (Map<String, Date>) PreferenceUtils.getObject(context, KEY_POINTS_BURY_KEYS + getCurrentUserId(context));
        }

        return pointsBuryDates;
    }

    /**
     * Empties the cached map. If the cache is null, it is loaded from storage and that map is
     * emptied. Nothing here calls savePointsBuryKeys or remove.
     */
    public static void clearPointsBuryKeys() {
        if (pointsBuryDates != null) {
            pointsBuryDates.clear();
        }
        if (getPointsBuryKeys(HBaseApplication.getInstance()) != null) {
            getPointsBuryKeys(HBaseApplication.getInstance()).clear();
        }
    }

    /**
     * Returns "" for a null context. Otherwise it generates a random UUID once, stores it, and
     * returns the same value on later calls.
     */
    public static String getOrCreateImei(Context context) {
        if (context == null) return "";
        String imeiId = PreferenceUtils.getStringOrDefault(context, KEY_IMEI_ID, INVALID_IMEI);
        if (TextUtils.isEmpty(imeiId) || imeiId.equals(INVALID_IMEI)) {
            imeiId = UUID.randomUUID().toString();
            AppPreferences.setImeiId(context, imeiId);
        }
        return imeiId;
    }

    /**
     * Builds a path-like string in the fixed order appId, userId, siteId, isSubScribe. For
     * example, a logged-out reader with type 1 gets "/userId=0" and ends with "/isSubScribe=1".
     */
    public static String buildStatParams(Context context, int type) {
        return  "/appId=" +
                AppIdUtils.getAppId(context) +
                "/userId=" +
                getCurrentUserId(context) +
                "/siteId=" +
                "YOUR_SITE_ID" +
                "/isSubScribe=" +
                type;
    }
    /**
     * A null user means logout: the session is cleared and true is returned. A user whose id
     * parseUserId rejects is not stored, and the result is false. Statistics and tracking are
     * updated only after a successful write.
     */
    public static boolean saveUserSession(Context context, User user) {
        if (user == null) {
            clearUserSession(context);
            return true;
        }
        Long verifiedUserId = parseUserId(user);
        if (verifiedUserId == null) {
            Timber.w("Rejected persisting invalid user session");
            return false;
        }
        // The id is normalized before saving, so getCurrentUser will not need to rewrite it later.
        user.setUserId(String.valueOf(verifiedUserId));
        if (saveUser(context, user)) {
            StatisticsManager.getInstance().setProperty("user_id", user.getUserId());
            TrackingHelper.updateUser(context,user);
            return true;
        }
        Timber.w("Failed to persist valid user session");
        return false;
    }

}
