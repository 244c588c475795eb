/*
 * Local greenDAO store for comments and reading history. The constructor opens the database
 * eagerly, and getInstance() keeps one shared instance. Comments are stored per news item and read
 * newest first, capped at MAX_LIMIT. History is trimmed each time it is read.
 */
package mobile.xinhuamm.datamanager;

import android.content.Context;

import java.util.List;

import com.zalbera.jjrb.mvp.model.data.db.gen.CommentDBDao;
import mobile.xinhuamm.datamanager.db.gen.DaoMaster;
import mobile.xinhuamm.datamanager.db.gen.DaoSession;
import mobile.xinhuamm.datamanager.db.gen.HistoryNewsDBDao;
import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;
import mobile.xinhuamm.datamanager.db.table.HistoryNewsDB;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;

public class DBDataManager {
    //greenDao 数据库缓存的数据条数
    private static final int MAX_LIMIT=100;
    //---------------------greenDao----------------------------
    public static final boolean ENCRYPTED = false;
    /**
     * ENCRYPTED is false, so DB_NAME is the file that actually gets opened.
     */
    private static final String DB_NAME = "jjrb_db";
    private static final String DB_NAME_ENCRYPTED = "jjrb_db_encrypted";

    private Context mContext;
    private DaoSession mDaoSession;
    private Database db;
    private static DBDataManager mInstance;

    public DBDataManager(Context context) {
        mContext = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, ENCRYPTED ? DB_NAME_ENCRYPTED : DB_NAME);
        // Opening the database here means construction does disk I/O and schema setup on the
        // calling thread.
        db = helper.getWritableDb();
        DaoMaster mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Only the first caller's context is used, and later contexts are ignored. The constructor is
     * public, so separate instances can still be created directly.
     */
    public static DBDataManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DBDataManager.class) {
                if (mInstance == null) {
                    mInstance = new DBDataManager(context);
                }
            }
        }
        return mInstance;
    }


    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public Database getDb() {
        return db;
    }



    /***
     *
     * --------------------    评论      -------------------------
     *
     */

    /**
     * 插入评论
     */
    public void insertComment(CommentDB cmdb) {
        CommentDBDao comment  =  mDaoSession.getCommentDBDao();
        // A row with the same key is overwritten instead of causing a conflict.
        comment.insertOrReplace(cmdb);
    }

    /**
     * 插入/删除评论
     */
    public void insertOrDeleteComment(CommentDB cmdb){
        CommentDBDao commentDao=mDaoSession.getCommentDBDao();
        CommentDB result=commentDao.queryBuilder()
                .where(CommentDBDao.Properties.CommentID.eq(cmdb.getCommentID()))
                .build()
                .unique();
        // Acts as a toggle: an unknown comment ID is inserted, and an existing one is deleted.
        if (result==null){
            commentDao.insert(cmdb);
        }else {
            deleteCommentByKey(cmdb.getCommentID());
        }
    }

    /**
     * Deletes by primary key, so the comment ID has to be the key.
     */
    private void deleteCommentByKey(Long commentId){
        CommentDBDao commentDao=mDaoSession.getCommentDBDao();
        commentDao.deleteByKey(commentId);
    }

    /**
     * 获取评论list
     */
    public List<CommentDB> getComments(Long newID) {
        CommentDBDao comment = mDaoSession.getCommentDBDao();
        // Newest first, at most MAX_LIMIT (100) rows for the given news ID.
        Query<CommentDB> queryComment = comment.queryBuilder()
                .where(CommentDBDao.Properties.NewsID.eq(newID))
                .orderDesc(CommentDBDao.Properties.Date)
                .limit(DBDataManager.MAX_LIMIT)
                .build();
        return queryComment.list();
    }

    /***
     *
     * --------------------    阅读历史      -------------------------
     *
     */

    /**
     * 读取阅读历史list
     */
    public List<HistoryNewsDB> getHistoryNewsList () {
        HistoryNewsDBDao history = mDaoSession.getHistoryNewsDBDao();
        Query<HistoryNewsDB> queryHistory = history.queryBuilder()
                .orderAsc(HistoryNewsDBDao.Properties.Date)
                .build();
        List<HistoryNewsDB> historys = queryHistory.list();
        // Sorted oldest first, so the head of the list is the oldest rows. With 100 rows it
        // deletes 100 - 66 = 34, and with 120 rows it deletes 54, leaving 66 each time.
        if (historys.size() >= MAX_LIMIT) {
            List<HistoryNewsDB> delHistorys = historys.subList(0, historys.size() - (MAX_LIMIT - 34));
            history.deleteInTx(delHistorys);
        }
        // Runs the query again so the result reflects the deletion.
        return queryHistory.list();
    }

    /**
     * 插入阅读历史
     */
    public void insertHistory(long newsId, long time) {
        HistoryNewsDB newsDb = new HistoryNewsDB(Long.valueOf(newsId), Long.valueOf(time));
        HistoryNewsDBDao history = mDaoSession.getHistoryNewsDBDao();
        // Inserting the same key again overwrites the row instead of failing.
        history.insertOrReplace(newsDb);
    }

}
