/*
 * Lazily creates one process-wide holder that opens the user database, starts one DaoSession on it
 * and wraps each of the three DAOs in an Action. Callers reach the session or the Actions through
 * its getters.
 */
package com.zalbera.jjrb.data.db;

import android.content.Context;

/**
 * The user's own data on the device (likes and favourites), in the database "jjrb_user.db".
 */
public final class UserDbService {

    private static final String DB_NAME = "jjrb_user.db";
    private static UserDbService instance;

    private final DaoSession daoSession;
    private final Action<Like> likeAction;
    private final Action<FavoritePostItem> favoritePostItemAction;
    private final Action<FavoriteNews> favoriteNewsAction;

    private UserDbService(Context context) {
        // The application context keeps the singleton from holding the caller's context;
        // getWritableDatabase opens or creates the file on the calling thread.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        likeAction = new Action<>(daoSession.getLikeDao());
        favoritePostItemAction = new Action<>(daoSession.getFavoritePostItemDao());
        favoriteNewsAction = new Action<>(daoSession.getFavoriteNewsDao());
    }

    /**
     * synchronized so concurrent first calls build only one instance; the context is used on the
     * first call only, and later calls ignore it.
     */
    public static synchronized UserDbService getInstance(Context context) {
        if (instance == null) {
            instance = new UserDbService(context);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public Action<Like> getLikeAction() {
        return likeAction;
    }

    public Action<FavoritePostItem> getFavoritePostItemAction() {
        return favoritePostItemAction;
    }

    public Action<FavoriteNews> getFavoriteNewsAction() {
        return favoriteNewsAction;
    }
}
