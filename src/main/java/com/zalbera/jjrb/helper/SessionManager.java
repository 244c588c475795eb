package com.zalbera.jjrb.helper;

import android.content.Context;

import com.dravator.xinhuasdk.base.HBaseApplication;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Signs users in and out of the {@link AppSession} and tells the screens that listen.
 */
public final class SessionManager {

    /** A screen that follows sign-in and sign-out. */
    public interface UserListener {
        void onLogin(User user);

        void onLogout(User user);
    }

    private static final SessionManager INSTANCE = new SessionManager();

    private final List<UserListener> listeners = new ArrayList<>();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(UserListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(UserListener listener) {
        listeners.remove(listener);
    }

    /**
     * Makes the user the signed-in user and tells the listeners.
     */
    public void setLoginUser(User user) {
        AppSession.saveUser(HBaseApplication.getInstance(), user);
        for (UserListener l : snapshot()) {
            l.onLogin(user);
        }
    }

    /**
     * Signs the user out and tells the listeners.
     */
    public void logout(Context context) {
        User user = AppSession.getUser(context);
        AppSession.saveUser(context, null);
        for (UserListener l : snapshot()) {
            l.onLogout(user);
        }
    }

    private synchronized List<UserListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
