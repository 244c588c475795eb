package com.zalbera.jjrb.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.dravator.xinhuasdk.base.HBaseApplication;
import com.google.gson.Gson;
import com.zalbera.jjrb.data.entity.User;

import java.io.File;

import cn.jpush.android.api.JPushInterface;

/**
 * The session with the news service: the signed-in user and the keys the service asked for
 * (cookie, the encrypted password for accounts, the ticket for third-party sign-ins), kept in the
 * "app_session" preferences; and the app's settings that screens read (no-image mode).
 */
public final class AppSession {

    private static final String PREFERENCES = "app_session";
    private static final String KEY_USER = "user";
    private static final String KEY_COOKIE = "cookie";
    private static final String KEY_PASSWORD = "cookieUserPwdKey";
    private static final String KEY_TICKET = "cookieTicketKey";
    private static final String KEY_UID = "uid";
    private static final String KEY_NO_IMAGE = "noImageMode";

    private static final Gson GSON = new Gson();
    private static final AppSession INSTANCE = new AppSession();

    private User user;
    private boolean userLoaded;

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences() {
        return HBaseApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The signed-in user; null when nobody is signed in.
     */
    public static User getUser(Context context) {
        AppSession session = INSTANCE;
        synchronized (session) {
            if (!session.userLoaded) {
                String json = preferences(context).getString(KEY_USER, null);
                session.user = TextUtils.isEmpty(json) ? null : GSON.fromJson(json, User.class);
                session.userLoaded = true;
            }
            return session.user;
        }
    }

    /**
     * Makes the user the signed-in user and keeps it; null signs out and forgets the keys.
     */
    public static void saveUser(Context context, User user) {
        AppSession session = INSTANCE;
        synchronized (session) {
            session.user = user;
            session.userLoaded = true;
        }
        SharedPreferences.Editor editor = preferences(context).edit();
        if (user == null) {
            editor.remove(KEY_USER).remove(KEY_COOKIE).remove(KEY_PASSWORD).remove(KEY_TICKET).remove(KEY_UID);
        } else {
            editor.putString(KEY_USER, GSON.toJson(user));
        }
        editor.apply();
    }

    /** The cookie the service set at sign-in; null without one. */
    public String getCookie() {
        return preferences().getString(KEY_COOKIE, null);
    }

    public void saveCookie(String cookie) {
        preferences().edit().putString(KEY_COOKIE, cookie).apply();
    }

    /** The encrypted password of an account sign-in (header cookieUserPwdKey). */
    public String getPassword() {
        return preferences().getString(KEY_PASSWORD, null);
    }

    public void savePassword(String password) {
        preferences().edit().putString(KEY_PASSWORD, password).apply();
    }

    /** The ticket of a third-party sign-in (header cookieTicketKey). */
    public String getTicket() {
        return preferences().getString(KEY_TICKET, null);
    }

    public void saveTicket(String ticket) {
        preferences().edit().putString(KEY_TICKET, ticket).apply();
    }

    /** The id of a third-party sign-in. */
    public String getUid() {
        return preferences().getString(KEY_UID, null);
    }

    public void saveUid(String uid) {
        preferences().edit().putString(KEY_UID, uid).apply();
    }

    /** The id the push service gave this device (JPush's registration id); empty while it has given none. */
    public String getPushId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    /** True when the user chose not to load pictures. */
    public boolean isNoImageMode(Context context) {
        return preferences(context).getBoolean(KEY_NO_IMAGE, false);
    }

    public void setNoImageMode(Context context, boolean noImage) {
        preferences(context).edit().putBoolean(KEY_NO_IMAGE, noImage).apply();
    }

    /**
     * The app's folder of that name on the external storage (created when missing), or in the app's
     * files when there is no external storage.
     */
    public static File getDirectory(String name) {
        Context context = HBaseApplication.getInstance();
        File base = context.getExternalFilesDir(null);
        if (base == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
