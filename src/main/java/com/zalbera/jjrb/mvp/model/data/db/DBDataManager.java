/*
 * Holds one greenDAO session over a writable SQLite database and offers helpers for the
 * reading-history and comment tables. getInstance builds a shared instance on its first call, and
 * later calls return that instance and ignore their Context. Listing the history prunes it as a
 * side effect. Comments can be inserted or replaced, toggled by comment ID, or listed newest first
 * for one news item.
 */
package com.zalbera.jjrb.mvp.model.data.db;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.data.db.gen.CommentDBDao;
import com.zalbera.jjrb.mvp.model.data.db.gen.DaoMaster;
import com.zalbera.jjrb.mvp.model.data.db.gen.DaoSession;
import com.zalbera.jjrb.mvp.model.data.db.gen.HistoryNewsDBDao;
import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;
import com.zalbera.jjrb.mvp.model.data.db.table.HistoryNewsDB;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;

public class DBDataManager{

    public static final boolean ENCRYPTED = false;
    private static final String  DB_NAME = "jjrb_db";
    private static final String DB_NAME_ENCRYPTED = "jjrb_db_encrypted";
    /**
     * Caps comment queries at 100 rows and triggers history pruning, which keeps MAX_LIMIT-1-33 =
     * 66 rows.
     */
    private static final int MAX_LIMIT = 100;

    private static DBDataManager mInstance = null;
    private DaoSession mDaoSession = null;
    private Context mContext = null;
    private Database db;

    public DBDataManager(Context context){
        mContext = context;
        // On a schema version upgrade, greenDAO's DevOpenHelper drops and recreates the tables, so
        // stored history and comments do not survive it.
        DaoMaster.DevOpenHelper helper = ENCRYPTED ? new DaoMaster.DevOpenHelper(context, DB_NAME_ENCRYPTED): new DaoMaster.DevOpenHelper(context, DB_NAME);
        db = helper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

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

    public Database getDb() {
        return db;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    //SELECT * FROM HISTORY_NEWS_DB ORDER BY `DATE` ASC
    public List<HistoryNewsDB> getHistoryNewsList(){
        HistoryNewsDBDao historyNewsDBDao = mDaoSession.getHistoryNewsDBDao();

        Query<HistoryNewsDB> query = historyNewsDBDao.queryBuilder().orderAsc(HistoryNewsDBDao.Properties.Date).build();
        List<HistoryNewsDB> list = query.list();

        // once the limit is reached, drop the oldest entries and keep the newest 66
        if(list.size() >= MAX_LIMIT){
            // The list is sorted oldest first, so subList(0, size - 66) covers the oldest rows.
            // For example, 100 rows give subList(0, 34), which deletes 34 rows in one transaction.
            historyNewsDBDao.deleteInTx(list.subList(0, list.size() - (MAX_LIMIT-1-33)));
        }

        // Runs the query again so the returned list no longer holds the deleted rows.
        return query.list();
    }

    public long insertHistory(long newsID, long commentID){
        HistoryNewsDB historyNewsDB = new HistoryNewsDB(newsID, commentID);
        return mDaoSession.getHistoryNewsDBDao().insertOrReplace(historyNewsDB);
    }

    //DELETE FROM COMMENT_DB WHERE COMMENT_ID = :commentID
    private void deleteCommentByKey(Long commentID){
        mDaoSession.getCommentDBDao().deleteByKey(commentID);
    }

    //INSERT OR REPLACE INTO COMMENT_DB (`NEWS_ID`, `COMMENT_ID`, `DATE`) VALUES (:newsID, :commentID, :date)
    public void insertComment(CommentDB commentDB){
        mDaoSession.getCommentDBDao().insertOrReplace(commentDB);
    }

    public void insertOrDeleteComment(CommentDB commentDB){
        CommentDBDao commentDBDao = mDaoSession.getCommentDBDao();
        // unique() returns null when no row matches and throws when several do. So the entry is
        // inserted if it is absent and removed if it is present, and repeated calls with the same
        // comment ID alternate.
        CommentDB mCommentDB = commentDBDao.queryBuilder().where(CommentDBDao.Properties.CommentID.eq(commentDB.getCommentID())).build().unique();
        if(mCommentDB == null){
            //insert
            commentDBDao.insert(commentDB);
        }else{
            //delete
            commentDBDao.deleteByKey(commentDB.getCommentID());
        }
    }

    //SELECT * FROM COMMENT_DB WHERE NEWS_ID = :newsID ORDER BY `DATE` DESC LIMIT :limit
    public List<CommentDB> getComments(Long newsID){
        CommentDBDao commentDBDao = mDaoSession.getCommentDBDao();

        Query<CommentDB> query = commentDBDao.queryBuilder().where(CommentDBDao.Properties.NewsID.eq(newsID)).orderDesc(CommentDBDao.Properties.Date).limit(MAX_LIMIT).build();
        return query.list();
    }
}
