/*
 * Builds one greenDAO session over an open database, with one DAO for each user-data table. The
 * constructor copies each DAO's shared config from the map and gives each copy its own identity
 * scope of the requested type. It then builds the DAO on that copy and registers it under its
 * entity class, so the session's generic insert, load and delete calls reach it. clear() empties
 * those three scopes.
 */
package com.zalbera.jjrb.data.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig likeDaoConfig;
    private final DaoConfig favoritePostItemDaoConfig;
    private final DaoConfig favoriteNewsDaoConfig;

    private final LikeDao likeDao;
    private final FavoritePostItemDao favoritePostItemDao;
    private final FavoriteNewsDao favoriteNewsDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope off the config held in the map, so two
        // sessions do not share cached entities.
        likeDaoConfig = daoConfigMap.get(LikeDao.class).clone();
        likeDaoConfig.initIdentityScope(type);

        favoritePostItemDaoConfig = daoConfigMap.get(FavoritePostItemDao.class).clone();
        favoritePostItemDaoConfig.initIdentityScope(type);

        favoriteNewsDaoConfig = daoConfigMap.get(FavoriteNewsDao.class).clone();
        favoriteNewsDaoConfig.initIdentityScope(type);

        likeDao = new LikeDao(likeDaoConfig, this);
        favoritePostItemDao = new FavoritePostItemDao(favoritePostItemDaoConfig, this);
        favoriteNewsDao = new FavoriteNewsDao(favoriteNewsDaoConfig, this);

        // Registration maps each entity class to its DAO; the session's generic methods can only
        // handle entities of a class registered here.
        registerDao(Like.class, likeDao);
        registerDao(FavoritePostItem.class, favoritePostItemDao);
        registerDao(FavoriteNews.class, favoriteNewsDao);
    }
    
    /**
     * Drops cached entities so later loads build fresh objects from the database rows.
     */
    public void clear() {
        likeDaoConfig.getIdentityScope().clear();
        favoritePostItemDaoConfig.getIdentityScope().clear();
        favoriteNewsDaoConfig.getIdentityScope().clear();
    }

    public LikeDao getLikeDao() {
        return likeDao;
    }

    public FavoritePostItemDao getFavoritePostItemDao() {
        return favoritePostItemDao;
    }

    public FavoriteNewsDao getFavoriteNewsDao() {
        return favoriteNewsDao;
    }

}
