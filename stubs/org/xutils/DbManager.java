// Stand-in for xUtils3's DbManager (org.xutils, not served), over SQLite: entities annotated with @Table/@Column are
// stored in their table (created on first use), read back with findFirst/findAll, and raw SQL runs with execQuery
// (a Cursor) and execNonQuery.
package org.xutils;

import android.database.Cursor;

import org.xutils.ex.DbException;

import java.io.Closeable;
import java.util.List;

public interface DbManager extends Closeable {

    void save(Object entity) throws DbException;

    <T> T findFirst(Class<T> entityType) throws DbException;

    <T> List<T> findAll(Class<T> entityType) throws DbException;

    Cursor execQuery(String sql) throws DbException;

    void execNonQuery(String sql) throws DbException;

    DaoConfig getDaoConfig();

    class DaoConfig {
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig setDbName(String dbName) {
            if (dbName != null && !dbName.isEmpty()) {
                this.dbName = dbName;
            }
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public int getDbVersion() {
            return dbVersion;
        }
    }
}
