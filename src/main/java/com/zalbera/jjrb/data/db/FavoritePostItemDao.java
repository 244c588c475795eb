/*
 * Maps FavoritePostItem objects to the FAVORITE_POST_ITEM table for greenDAO's AbstractDao, keyed
 * by a String id. createTable and dropTable manage the schema, and bindValues copies an entity
 * into an insert or update statement. readKey and the two readEntity methods read a cursor row
 * back. Thirteen columns are shared in one fixed order, _id at 0 through LIKE_COUNT at 12. The
 * Properties ordinals, the SQL text, the 1-based bind positions and the cursor offsets must all
 * change together.
 */
package com.zalbera.jjrb.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FAVORITE_POST_ITEM".
*/
public class FavoritePostItemDao extends AbstractDao<FavoritePostItem, String> {

    public static final String TABLENAME = "FAVORITE_POST_ITEM";

    /**
     * Properties of entity FavoritePostItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position, only Id is flagged as primary key, and the last
         * argument is the SQL column name that createTable must also use.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property UserIcon = new Property(4, String.class, "userIcon", false, "USER_ICON");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property OriginalImgs = new Property(6, String.class, "originalImgs", false, "ORIGINAL_IMGS");
        public final static Property Thumbs = new Property(7, String.class, "thumbs", false, "THUMBS");
        public final static Property PTime = new Property(8, Long.class, "pTime", false, "P_TIME");
        public final static Property AddTime = new Property(9, Long.class, "addTime", false, "ADD_TIME");
        public final static Property CommentCount = new Property(10, Integer.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property FavoriteCount = new Property(11, Integer.class, "favoriteCount", false, "FAVORITE_COUNT");
        public final static Property LikeCount = new Property(12, Integer.class, "likeCount", false, "LIKE_COUNT");
    };


    public FavoritePostItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this form and passes in its own cloned config; the one-argument form builds
     * the DAO with no session.
     */
    public FavoritePostItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true makes the statement harmless on an existing table; false makes it fail
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FAVORITE_POST_ITEM' (" + //
                "'_id' TEXT PRIMARY KEY NOT NULL," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'CONTENT' TEXT," + // 2: content
                "'NICKNAME' TEXT," + // 3: nickname
                "'USER_ICON' TEXT," + // 4: userIcon
                "'TYPE' TEXT," + // 5: type
                "'ORIGINAL_IMGS' TEXT," + // 6: originalImgs
                "'THUMBS' TEXT," + // 7: thumbs
                "'P_TIME' INTEGER," + // 8: pTime
                "'ADD_TIME' INTEGER," + // 9: addTime
                "'COMMENT_COUNT' INTEGER," + // 10: commentCount
                "'FAVORITE_COUNT' INTEGER," + // 11: favoriteCount
                "'LIKE_COUNT' INTEGER);"); // 12: likeCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAVORITE_POST_ITEM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FavoritePostItem entity) {
        // The statement is reused, and null fields below are skipped, so clearing first keeps a
        // null field NULL instead of carrying over the last entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind positions run one above the column index: originalImgs at column 6 binds at 7,
            // likeCount at 12 binds at 13. A null id leaves position 1 NULL, which the NOT NULL
            // key column rejects.
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String userIcon = entity.getUserIcon();
        if (userIcon != null) {
            stmt.bindString(5, userIcon);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String originalImgs = entity.getOriginalImgs();
        if (originalImgs != null) {
            stmt.bindString(7, originalImgs);
        }
 
        String thumbs = entity.getThumbs();
        if (thumbs != null) {
            stmt.bindString(8, thumbs);
        }
 
        Long pTime = entity.getPTime();
        if (pTime != null) {
            stmt.bindLong(9, pTime);
        }
 
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(10, addTime);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            // Each Integer counter widens to long for bindLong; a null counter is skipped and so
            // stays NULL after the clear above.
            stmt.bindLong(11, commentCount);
        }
 
        Integer favoriteCount = entity.getFavoriteCount();
        if (favoriteCount != null) {
            stmt.bindLong(12, favoriteCount);
        }
 
        Integer likeCount = entity.getLikeCount();
        if (likeCount != null) {
            stmt.bindLong(13, likeCount);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset itself; a NULL there comes back
        // as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FavoritePostItem readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+12 in constructor order; if offset were 3, title
        // would come from column 4 and likeCount from 15. isNull keeps a NULL count null rather
        // than the 0 getInt would return.
        FavoritePostItem entity = new FavoritePostItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // originalImgs
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbs
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // pTime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // addTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // commentCount
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // favoriteCount
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // likeCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FavoritePostItem entity, int offset) {
        // Rewrites every field of the given object, so a field whose column is NULL becomes null
        // rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOriginalImgs(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbs(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setAddTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCommentCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFavoriteCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setLikeCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    @Override
    protected String updateKeyAfterInsert(FavoritePostItem entity, long rowId) {
        // The SQLite rowId is ignored because the key is the TEXT _id the entity already holds; it
        // is returned as is.
        return entity.getId();
    }
    
    @Override
    public String getKey(FavoritePostItem entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Fixed at true: the entity has setters and the three-argument readEntity rewrites
        // existing instances, so entities here are marked updateable.
        return true;
    }
    
}
