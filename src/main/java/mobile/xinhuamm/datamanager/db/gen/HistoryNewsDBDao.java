/*
 * Maps HistoryNewsDB objects to the HISTORY_NEWS_DB table for greenDAO: newsID is the _id INTEGER
 * primary key and date is the DATE column. createTable and dropTable issue the SQL for the table,
 * bindValues writes an entity into an insert or update statement, readKey and readEntity read a
 * cursor row starting at a given column offset, and updateKeyAfterInsert copies the new row id
 * back onto the entity. A null Long field is left unbound and so is stored as NULL.
 */
package mobile.xinhuamm.datamanager.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mobile.xinhuamm.datamanager.db.table.HistoryNewsDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HISTORY_NEWS_DB".
*/
public class HistoryNewsDBDao extends AbstractDao<HistoryNewsDB, Long> {

    public static final String TABLENAME = "HISTORY_NEWS_DB";

    /**
     * Properties of entity HistoryNewsDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, type, property name, primary-key flag and column name; ordinal 0
         * and the true flag mark newsID as the key.
         */
        public final static Property NewsID = new Property(0, Long.class, "newsID", true, "_id");
        public final static Property Date = new Property(1, Long.class, "date", false, "DATE");
    };


    public HistoryNewsDBDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryNewsDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does not fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_NEWS_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: newsID
                "\"DATE\" INTEGER);"); // 1: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_NEWS_DB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryNewsDB entity) {
        // Clearing first matters because statements are reused: without it a null field would keep
        // the value bound for the previous entity.
        stmt.clearBindings();
 
        Long newsID = entity.getNewsID();
        if (newsID != null) {
            // Bind indices are 1-based, so newsID goes to 1 and date to 2, matching the column
            // order.
            stmt.bindLong(1, newsID);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryNewsDB entity) {
        // Same binding as above, for the plain Android statement type.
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 3 the key is read
        // from column 3 and date from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryNewsDB readEntity(Cursor cursor, int offset) {
        HistoryNewsDB entity = new HistoryNewsDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // newsID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryNewsDB entity, int offset) {
        // Fills an existing object in place instead of creating a new one.
        entity.setNewsID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryNewsDB entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's row id is the key itself; inserting with
        // a null newsID that is given row 5 sets newsID to 5 here.
        entity.setNewsID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryNewsDB entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getNewsID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HistoryNewsDB entity) {
        // An entity with a null newsID counts as having no key, so its id is assigned on insert.
        return entity.getNewsID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity.
        return true;
    }
    
}
