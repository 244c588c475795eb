/*
 * Maps Like objects to the LIKE table for greenDAO's AbstractDao, keyed by their String id. The
 * table has three columns in a fixed order: _id, TYPE, TIME. createTable and dropTable manage the
 * schema, and bindValues writes an entity into a statement at positions 1 to 3. readKey and
 * readEntity read columns offset to offset+2 back.
 */
package com.zalbera.jjrb.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LIKE".
*/
public class LikeDao extends AbstractDao<Like, String> {

    public static final String TABLENAME = "LIKE";

    /**
     * Properties of entity Like.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
    };


    public LikeDao(DaoConfig config) {
        super(config);
    }
    
    public LikeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The quotes let the keyword LIKE serve as a table name; dropTable quotes it the same way.
        db.execSQL("CREATE TABLE " + constraint + "'LIKE' (" + //
                "'_id' TEXT PRIMARY KEY NOT NULL," + // 0: id
                "'TYPE' TEXT," + // 1: type
                "'TIME' INTEGER);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIKE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Like entity) {
        // A null type or time is skipped below, so clearing first keeps it NULL instead of holding
        // the previous like's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // The whole id is the key, so the table holds one row per id: a plain insert of an id
            // already stored fails, and a null id fails the NOT NULL key column.
            stmt.bindString(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Like readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+2 in constructor order; the isNull check keeps a NULL
        // time null rather than the 0 getLong would give.
        Like entity = new Like( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Like entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected String updateKeyAfterInsert(Like entity, long rowId) {
        // The rowId from the insert is ignored; the key is the TEXT id already on the entity.
        return entity.getId();
    }
    
    @Override
    public String getKey(Like entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
