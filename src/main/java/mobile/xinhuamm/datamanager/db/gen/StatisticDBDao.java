/*
 * Maps StatisticDB objects to rows of the STATISTIC_DB table for greenDAO. createTable and
 * dropTable are the schema steps that DaoMaster runs for each DAO it registers. The two bindValues
 * methods write an entity's six fields into an insert or update statement, and readKey and the two
 * readEntity methods turn a cursor row back into those fields. Column positions tie these
 * together: a field's Property ordinal is its cursor offset, and that ordinal plus one is its
 * statement parameter. After an insert, updateKeyAfterInsert stores the new row id on the entity
 * so later updates and deletes can find the row.
 */
package mobile.xinhuamm.datamanager.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mobile.xinhuamm.datamanager.db.table.StatisticDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STATISTIC_DB".
*/
public class StatisticDBDao extends AbstractDao<StatisticDB, Long> {

    public static final String TABLENAME = "STATISTIC_DB";

    /**
     * Properties of entity StatisticDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and column "_id" form the primary key, and every other ordinal and every
         * cursor offset in readEntity counts from it, so reordering these entries would shift the
         * whole column mapping.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Event = new Property(1, String.class, "event", false, "EVENT");
        public final static Property ActionId = new Property(2, Integer.class, "actionId", false, "ACTION_ID");
        public final static Property ObjName = new Property(3, String.class, "objName", false, "OBJ_NAME");
        public final static Property ObjId = new Property(4, String.class, "objId", false, "OBJ_ID");
        public final static Property Date = new Property(5, Long.class, "date", false, "DATE");
    };


    public StatisticDBDao(DaoConfig config) {
        super(config);
    }
    
    public StatisticDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster.OpenHelper.onOpen passes ifNotExists as true, so creating a table that already
        // exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTIC_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENT\" TEXT," + // 1: event
                "\"ACTION_ID\" INTEGER," + // 2: actionId
                "\"OBJ_NAME\" TEXT," + // 3: objName
                "\"OBJ_ID\" TEXT," + // 4: objId
                "\"DATE\" INTEGER);"); // 5: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATISTIC_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatisticDB entity) {
        // Bindings are cleared first because a null field is skipped below and a cleared parameter
        // binds as SQL NULL; otherwise a reused statement would keep the previous entity's value
        // for that column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite picks the row id, and
        // updateKeyAfterInsert copies it back onto the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(2, event);
        }
 
        Integer actionId = entity.getActionId();
        if (actionId != null) {
            // The Integer actionId is widened to long for bindLong, and readEntity reads it back
            // with getInt.
            stmt.bindLong(3, actionId);
        }
 
        String objName = entity.getObjName();
        if (objName != null) {
            stmt.bindString(4, objName);
        }
 
        String objId = entity.getObjId();
        if (objId != null) {
            stmt.bindString(5, objId);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatisticDB entity) {
        // Makes the same bindings as the Database overload above, for a raw Android
        // SQLiteStatement; a column added to one overload must be added to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(2, event);
        }
 
        Integer actionId = entity.getActionId();
        if (actionId != null) {
            stmt.bindLong(3, actionId);
        }
 
        String objName = entity.getObjName();
        if (objName != null) {
            stmt.bindString(4, objName);
        }
 
        String objId = entity.getObjId();
        if (objId != null) {
            stmt.bindString(5, objId);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0, where offset is the index at which this table's columns begin
        // in the cursor; a plain query of this table uses 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StatisticDB readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order: id, event, actionId, objName, objId, date. The
        // isNull checks keep a SQL NULL as null instead of the 0 that getLong or getInt would
        // return.
        StatisticDB entity = new StatisticDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // event
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // actionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // objName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // objId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StatisticDB entity, int offset) {
        // Fills an existing entity in place, using the same column order and null handling as the
        // constructor variant above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEvent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActionId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setObjName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setObjId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StatisticDB entity, long rowId) {
        // rowId is the id SQLite assigned, and once it is set on the entity hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StatisticDB entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StatisticDB entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run updates on entities of this table, matching rows by _id.
        return true;
    }
    
}
