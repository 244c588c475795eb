/*
 * Maps CommentDB objects to rows of the COMMENT_DB table for greenDAO, which calls bindValues when
 * writing, readKey and readEntity when loading, and updateKeyAfterInsert after an insert. All
 * three columns are nullable Long values, with _id as the key. The Property ordinals 0 to 2, the
 * cursor offsets 0 to 2 and the bind indexes 1 to 3 all follow the same column order, so adding or
 * reordering a column means changing every one of these places together.
 */
package com.zalbera.jjrb.mvp.model.data.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COMMENT_DB".
*/
public class CommentDBDao extends AbstractDao<CommentDB, Long> {

    public static final String TABLENAME = "COMMENT_DB";

    /**
     * Properties of entity CommentDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals here must match the cursor offsets in readEntity and, plus one, the bind
         * indexes in bindValues.
         */
        public final static Property CommentID = new Property(0, Long.class, "commentID", true, "_id");
        public final static Property NewsID = new Property(1, Long.class, "newsID", false, "NEWS_ID");
        public final static Property Date = new Property(2, Long.class, "date", false, "DATE");
    };


    public CommentDBDao(DaoConfig config) {
        super(config);
    }
    
    public CommentDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column SQLite's rowid alias, so inserting a row
        // whose commentID is null gets a new id chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: commentID
                "\"NEWS_ID\" INTEGER," + // 1: newsID
                "\"DATE\" INTEGER);"); // 2: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommentDB entity) {
        // Clearing first matters because the statement is reused: a null field then leaves its
        // parameter unbound, which SQLite writes as NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long commentID = entity.getCommentID();
        if (commentID != null) {
            // Bind indexes start at 1, so commentID binds to 1, newsID to 2 and date to 3.
            stmt.bindLong(1, commentID);
        }
 
        Long newsID = entity.getNewsID();
        if (newsID != null) {
            stmt.bindLong(2, newsID);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentDB entity) {
        // Same steps for the platform SQLiteStatement; both overloads must stay identical or rows
        // would differ by statement type.
        stmt.clearBindings();
 
        Long commentID = entity.getCommentID();
        if (commentID != null) {
            stmt.bindLong(1, commentID);
        }
 
        Long newsID = entity.getNewsID();
        if (newsID != null) {
            stmt.bindLong(2, newsID);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read when these columns follow others in a wider row; the isNull
        // check turns a NULL _id into null, which getLong alone cannot signal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CommentDB readEntity(Cursor cursor, int offset) {
        CommentDB entity = new CommentDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // commentID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // newsID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CommentDB entity, int offset) {
        entity.setCommentID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNewsID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CommentDB entity, long rowId) {
        // Copies SQLite's new rowid into the entity so later updates or deletes find the same row;
        // for example, inserting with commentID null and getting rowId 42 sets commentID to 42.
        entity.setCommentID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CommentDB entity) {
        if(entity != null) {
            return entity.getCommentID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommentDB entity) {
        // Unlike getKey, this reads entity without a null check, so it must be given a non-null
        // entity.
        return entity.getCommentID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
