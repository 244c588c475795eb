/*
 * Maps FavoriteNews objects to the FAVORITE_NEWS SQLite table for greenDAO's AbstractDao, keyed by
 * a String id. createTable and dropTable manage the schema. bindValues writes an entity's fields
 * into a prepared statement, and readKey and the readEntity methods turn a cursor row back into a
 * key or an object. All of them share one column order, index 0 for _id through 10 for C_COUNT,
 * which the Properties ordinals, the SQL text, the 1-based bind positions and the cursor offsets
 * must all keep.
 */
package com.zalbera.jjrb.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FAVORITE_NEWS".
*/
public class FavoriteNewsDao extends AbstractDao<FavoriteNews, String> {

    public static final String TABLENAME = "FAVORITE_NEWS";

    /**
     * Properties of entity FavoriteNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position, true marks only Id as the key, and the last
         * argument is the exact SQL column name, so renaming a column means changing it here and
         * in createTable together.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "_id");
        public final static Property NewsId = new Property(1, String.class, "newsId", false, "NEWS_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Digest = new Property(4, String.class, "digest", false, "DIGEST");
        public final static Property Thumb = new Property(5, String.class, "thumb", false, "THUMB");
        public final static Property Tag = new Property(6, String.class, "tag", false, "TAG");
        public final static Property PTime = new Property(7, Long.class, "pTime", false, "P_TIME");
        public final static Property AddTime = new Property(8, Long.class, "addTime", false, "ADD_TIME");
        public final static Property Date = new Property(9, Long.class, "date", false, "DATE");
        public final static Property CCount = new Property(10, Integer.class, "cCount", false, "C_COUNT");
    };


    public FavoriteNewsDao(DaoConfig config) {
        super(config);
    }
    
    public FavoriteNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FAVORITE_NEWS' (" + //
                "'_id' TEXT PRIMARY KEY NOT NULL," + // 0: id
                "'NEWS_ID' TEXT," + // 1: newsId
                "'TYPE' TEXT," + // 2: type
                "'TITLE' TEXT," + // 3: title
                "'DIGEST' TEXT," + // 4: digest
                "'THUMB' TEXT," + // 5: thumb
                "'TAG' TEXT," + // 6: tag
                "'P_TIME' INTEGER," + // 7: pTime
                "'ADD_TIME' INTEGER," + // 8: addTime
                "'DATE' INTEGER," + // 9: date
                "'C_COUNT' INTEGER);"); // 10: cCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAVORITE_NEWS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FavoriteNews entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound, so without this clear they would keep the previous entity's values instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, one above the column index: id at column 0 binds at 1,
            // and cCount at column 10 binds at 11. A null id leaves position 1 NULL, which the NOT
            // NULL key column rejects on insert.
            stmt.bindString(1, id);
        }
 
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(2, newsId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String digest = entity.getDigest();
        if (digest != null) {
            stmt.bindString(5, digest);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(6, thumb);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(7, tag);
        }
 
        Long pTime = entity.getPTime();
        if (pTime != null) {
            stmt.bindLong(8, pTime);
        }
 
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(9, addTime);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(10, date);
        }
 
        Integer cCount = entity.getCCount();
        if (cCount != null) {
            stmt.bindLong(11, cCount);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key is the column at
        // offset itself; a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FavoriteNews readEntity(Cursor cursor, int offset) {
        // Builds a new object from columns offset through offset+10 in the constructor's argument
        // order; each isNull check keeps a NULL column as null instead of the 0 that getLong or
        // getInt would give.
        FavoriteNews entity = new FavoriteNews( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // newsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // digest
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumb
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tag
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // pTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // addTime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // date
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // cCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FavoriteNews entity, int offset) {
        // Overwrites every field of an existing object from the same columns, so a field whose
        // column is NULL is reset to null rather than kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNewsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDigest(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setAddTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setDate(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    @Override
    protected String updateKeyAfterInsert(FavoriteNews entity, long rowId) {
        // The rowId SQLite gives the insert is ignored: the key is the TEXT _id the entity already
        // carries, so it is returned unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(FavoriteNews entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Fixed at true: the entity has setters and the three-argument readEntity rewrites
        // existing instances, so entities of this DAO are marked updateable.
        return true;
    }
    
}
