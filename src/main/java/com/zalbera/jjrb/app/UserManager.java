package com.zalbera.jjrb.app;

import android.content.Context;
import android.text.TextUtils;

import com.zalbera.jjrb.app.util.ContextUtils;
import com.zalbera.jjrb.app.util.LongInputParser;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.local.LocationEntity;
import com.zalbera.jjrb.mvp.model.entity.user.User;

/**
 * The login state and the site config (the init data of config/init) as the screens ask for them;
 * everything is kept by {@link AppPreferences}.
 */
public final class UserManager {

    private UserManager() {
    }

    // ------------------------------------------------------------------ login

    public static boolean isLogin(Context context) {
        return AppPreferences.isLoggedIn(context);
    }

    /**
     * True when logged in; otherwise the login screen is opened and false returned.
     */
    public static boolean checkLogin(Context context) {
        return AppPreferences.requireLogin(context);
    }

    public static User getUser(Context context) {
        return AppPreferences.getCurrentUser(context);
    }

    /**
     * The logged-in user's id; "" when logged out.
     */
    public static String getUserId() {
        User user = AppPreferences.getCurrentUser(ContextUtils.getApp());
        return user == null || user.getUserId() == null ? "" : user.getUserId();
    }

    /**
     * The session token that config/init gave; "" before it.
     */
    public static String getToken() {
        return AppPreferences.getCachedLabel();
    }

    // ------------------------------------------------------------------ site config

    public static InitData getInitData(Context context) {
        return AppPreferences.getInitData(context);
    }

    public static InitData getSiteConfig(Context context) {
        return AppPreferences.getInitData(context);
    }

    public static InitData getAppConfig(Context context) {
        return AppPreferences.getInitData(context);
    }

    public static boolean isNewYearTheme(Context context) {
        return AppPreferences.isNewYear(context);
    }

    public static boolean isNewYearSkin(Context context) {
        return AppPreferences.isNewYear(context);
    }

    public static boolean isTwoSessionsTheme(Context context) {
        return AppPreferences.isTwoSessions(context);
    }

    public static boolean isTwoSessionsSkin(Context context) {
        return AppPreferences.isTwoSessions(context);
    }

    // ------------------------------------------------------------------ navigation

    /**
     * The bottom tab last selected in the main screen.
     */
    public static int getCurrentTabIndex(Context context) {
        return AppPreferences.getNavigationPosition(context);
    }

    public static int getMainTabIndex(Context context) {
        return AppPreferences.getNavigationPosition(context);
    }

    /**
     * The news channel the home tab opens on.
     */
    public static int getDefaultChannelIndex(Context context) {
        return AppPreferences.getFirstShowPage(context);
    }

    // ------------------------------------------------------------------ location

    /**
     * The city the user picked, else the one the map located; null when neither is stored.
     */
    public static LocationEntity getLocatedCity(Context context) {
        LocationEntity manual = AppPreferences.getManualLocation(context);
        return manual != null ? manual : AppPreferences.getMapLocation(context);
    }

    /**
     * Stores the city the user picked; null clears the choice.
     */
    public static void setSelectLocation(Context context, LocationEntity location) {
        AppPreferences.saveManualLocation(context, location);
    }

    /**
     * The area code of the located city; "" when there is none.
     */
    public static String getLocalAreaCode() {
        LocationEntity location = getLocatedCity(ContextUtils.getApp());
        return location == null || location.getAreaCode() == null ? "" : location.getAreaCode();
    }

    // ------------------------------------------------------------------ paid video

    public static boolean hasPaidVideo(Context context, String id) {
        return AppPreferences.isVideoPaid(context, id);
    }

    public static String getPayCreditsTip(Context context, String credits) {
        return AppPreferences.getVideoPayPrompt(context, credits);
    }

    // ------------------------------------------------------------------ ids

    /**
     * A news id as a number; -1 when it is empty or not a number.
     */
    public static long parseId(String id) {
        if (TextUtils.isEmpty(id)) {
            return -1L;
        }
        Long value = LongInputParser.parse(id, "newsId");
        return value == null ? -1L : value;
    }
}
