/*
 * Holds one greenDAO session over a Database: for each of three tables it copies the shared
 * DaoConfig, sets up an identity scope of the given type, builds the DAO and registers it under
 * its entity class so the base session can route entity operations to it. clear empties the three
 * identity scopes. The config map must hold an entry for each of the three DAO classes, since a
 * missing one makes the constructor fail on null.
 */
package mobile.xinhuamm.datamanager.db.gen;

import java.util.Map;

import com.zalbera.jjrb.mvp.model.data.db.gen.CommentDBDao;
import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;
import mobile.xinhuamm.datamanager.db.table.HistoryNewsDB;
import mobile.xinhuamm.datamanager.db.table.StatisticDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig commentDBDaoConfig;
    private final DaoConfig historyNewsDBDaoConfig;
    private final DaoConfig statisticDBDaoConfig;

    private final CommentDBDao commentDBDao;
    private final HistoryNewsDBDao historyNewsDBDao;
    private final StatisticDBDao statisticDBDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope is its own and does not touch the configs shared
        // in the map.
        commentDBDaoConfig = daoConfigMap.get(CommentDBDao.class).clone();
        commentDBDaoConfig.initIdentityScope(type);

        historyNewsDBDaoConfig = daoConfigMap.get(HistoryNewsDBDao.class).clone();
        historyNewsDBDaoConfig.initIdentityScope(type);

        statisticDBDaoConfig = daoConfigMap.get(StatisticDBDao.class).clone();
        statisticDBDaoConfig.initIdentityScope(type);

        // CommentDBDao is built without a reference to this session, unlike the other two.
        commentDBDao = new CommentDBDao(commentDBDaoConfig);
        historyNewsDBDao = new HistoryNewsDBDao(historyNewsDBDaoConfig, this);
        statisticDBDao = new StatisticDBDao(statisticDBDaoConfig, this);

        registerDao(CommentDB.class, commentDBDao);
        registerDao(HistoryNewsDB.class, historyNewsDBDao);
        registerDao(StatisticDB.class, statisticDBDao);
    }
    
    /**
     * After this, loads read rows from the database again instead of returning cached entity
     * instances.
     */
    public void clear() {
        commentDBDaoConfig.clearIdentityScope();
        historyNewsDBDaoConfig.clearIdentityScope();
        statisticDBDaoConfig.clearIdentityScope();
    }

    public CommentDBDao getCommentDBDao() {
        return commentDBDao;
    }

    public HistoryNewsDBDao getHistoryNewsDBDao() {
        return historyNewsDBDao;
    }

    public StatisticDBDao getStatisticDBDao() {
        return statisticDBDao;
    }

}
