/*
 * Builds one greenDAO session over a database that owns a DAO for comment rows and one for
 * history-news rows, each working on its own copy of the shared per-DAO configuration. The
 * constructor clones each config, gives it an identity scope of the requested type, builds the DAO
 * on it and registers it under its entity class. clear() later empties both scopes.
 */
package com.zalbera.jjrb.mvp.model.data.db.gen;

import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;
import com.zalbera.jjrb.mvp.model.data.db.table.HistoryNewsDB;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig commentDBDaoConfig;
    private final DaoConfig historyNewsDBDaoConfig;

    private final CommentDBDao commentDBDao;
    private final HistoryNewsDBDao historyNewsDBDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so the identity scope set up next belongs to this session alone. A
        // missing map entry for the DAO class fails here with a NullPointerException.
        commentDBDaoConfig = daoConfigMap.get(CommentDBDao.class).clone();
        commentDBDaoConfig.initIdentityScope(type);

        historyNewsDBDaoConfig = daoConfigMap.get(HistoryNewsDBDao.class).clone();
        historyNewsDBDaoConfig.initIdentityScope(type);

        commentDBDao = new CommentDBDao(commentDBDaoConfig, this);
        historyNewsDBDao = new HistoryNewsDBDao(historyNewsDBDaoConfig, this);

        // Registration maps each entity class to its DAO, which lets the session's generic entity
        // methods find the right DAO.
        registerDao(CommentDB.class, commentDBDao);
        registerDao(HistoryNewsDB.class, historyNewsDBDao);
    }
    
    public void clear() {
        commentDBDaoConfig.clearIdentityScope();
        historyNewsDBDaoConfig.clearIdentityScope();
    }

    public CommentDBDao getCommentDBDao() {
        return commentDBDao;
    }

    public HistoryNewsDBDao getHistoryNewsDBDao() {
        return historyNewsDBDao;
    }

}
