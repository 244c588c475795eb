/*
 * Maps HistoryNewsDB objects to rows of the HISTORY_NEWS_DB table for greenDAO, storing newsID as
 * the integer primary key "_id" and date as "DATE". The static createTable and dropTable run the
 * table DDL. The bindValues overloads copy an entity into a statement's parameters, readKey and
 * readEntity copy cursor columns back, and updateKeyAfterInsert writes the new row id into the
 * entity. Column positions must agree across the Properties ordinals, the DDL, the bind indexes
 * and the cursor offsets.
 */
package com.zalbera.jjrb.mvp.model.data.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalbera.jjrb.mvp.model.data.db.table.HistoryNewsDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class HistoryNewsDBDao extends AbstractDao<HistoryNewsDB, Long> {

    public static final String TABLENAME = "HISTORY_NEWS_DB";

    /**
     * Properties of entity HistoryNewsDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the key column; these ordinals match the cursor offsets used by readKey
         * and readEntity.
         */
        public final static Property NewsID = new Property(0, Long.class, "newsID", true, "_id");
        public final static Property Date = new Property(1, Long.class, "date", false, "DATE");
    }


    public HistoryNewsDBDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public HistoryNewsDBDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is declared INTEGER PRIMARY KEY, SQLite uses it as the rowid, so inserting
        // an entity with a null newsID gets an id assigned by the database.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_NEWS_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: newsID
                "\"DATE\" INTEGER);"); // 1: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_NEWS_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryNewsDB entity) {
        // Clearing first matters because null fields are skipped below: a reused statement would
        // otherwise keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long newsID = entity.getNewsID();
        if (newsID != null) {
            stmt.bindLong(1, newsID);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload above, so the two must be changed
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryNewsDB entity) {
        stmt.clearBindings();
 
        Long newsID = entity.getNewsID();
        if (newsID != null) {
            stmt.bindLong(1, newsID);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryNewsDB readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order (newsID, date). The offset lets the row start
        // later in a wider cursor, so with offset 3 newsID is read from column 3 and date from
        // column 4.
        HistoryNewsDB entity = new HistoryNewsDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // newsID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryNewsDB entity, int offset) {
        entity.setNewsID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryNewsDB entity, long rowId) {
        // The row id returned by the insert is the "_id" value, since that column is the rowid
        // alias.
        entity.setNewsID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryNewsDB entity) {
        if(entity != null) {
            return entity.getNewsID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryNewsDB entity) {
        return entity.getNewsID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
