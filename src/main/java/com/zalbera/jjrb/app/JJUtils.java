package com.zalbera.jjrb.app;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.user.User;

/**
 * The session values that requests and the web pages' JS bridge carry; everything is kept by
 * {@link AppPreferences}.
 */
public final class JJUtils {

    private JJUtils() {
    }

    /**
     * The session token that config/init gave; "" before it.
     */
    public static String getToken() {
        return AppPreferences.getCachedLabel();
    }

    public static void setToken(String token) {
        AppPreferences.setCachedLabel(token);
    }

    public static InitData getInitData(Context context) {
        return AppPreferences.getInitData(context);
    }

    public static void setInitData(Context context, InitData data) {
        AppPreferences.saveInitData(context, data);
    }

    public static User getUser(Context context) {
        return AppPreferences.getCurrentUser(context);
    }

    /**
     * Stores the logged-in user; null logs out.
     */
    public static boolean setUser(Context context, User user) {
        return AppPreferences.saveUserSession(context, user);
    }

    /**
     * The logged-in user's id; "" when logged out.
     */
    public static String getUserId(Context context) {
        User user = AppPreferences.getCurrentUser(context);
        return user == null || user.getUserId() == null ? "" : user.getUserId();
    }

    public static String getUserName(Context context) {
        return AppPreferences.getUserName(context);
    }

    /**
     * The device's id (a UUID made on first use).
     */
    public static String getIMEI(Context context) {
        return AppPreferences.getOrCreateImei(context);
    }

    /**
     * The article text size for web pages: "small", "medium", "large" or "x-large".
     */
    public static String getWabFontSizeParam(Context context) {
        return AppPreferences.getFontSizeLabel(context);
    }
}
