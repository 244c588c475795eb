// Stand-in for xUtils3's entry point (org.xutils.x, not served): x.Ext.init(application) once, then x.getDb(config)
// opens (and keeps) the SQLite database of that name in the app's databases folder.
package org.xutils;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class x {

    private static Application app;
    private static final Map<String, DbManager> DBS = new HashMap<>();

    private x() {
    }

    public static class Ext {
        public static void init(Application application) {
            synchronized (x.class) {
                if (app != application) {
                    // a new application (process) opens its databases again
                    DBS.clear();
                }
                app = application;
            }
        }
    }

    public static Application app() {
        return app;
    }

    public static synchronized DbManager getDb(DbManager.DaoConfig config) {
        if (app == null) {
            throw new IllegalStateException("x.Ext.init(application) must be called first");
        }
        DbManager db = DBS.get(config.getDbName());
        if (db == null) {
            db = new SqliteDbManager(app, config);
            DBS.put(config.getDbName(), db);
        }
        return db;
    }

    private static final class SqliteDbManager implements DbManager {
        private final DaoConfig config;
        private final SQLiteDatabase db;
        private final Set<String> tables = new HashSet<>();

        SqliteDbManager(Context context, DaoConfig config) {
            this.config = config;
            this.db = context.openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
            // Here a changed version number is only stored, whereas xUtils3, when the old version
            // is not 0, calls the config's DbUpgradeListener or, with none set, drops all tables
            // before storing it.
            if (db.getVersion() != config.getDbVersion()) {
                db.setVersion(config.getDbVersion());
            }
        }

        @Override
        public DaoConfig getDaoConfig() {
            return config;
        }

        private static String tableName(Class<?> type) throws DbException {
            Table table = type.getAnnotation(Table.class);
            if (table == null) {
                throw new DbException(type.getName() + " has no @Table");
            }
            return table.name();
        }

        private static List<Field> columns(Class<?> type) {
            List<Field> out = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getAnnotation(Column.class) != null && !Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        out.add(f);
                    }
                }
            }
            return out;
        }

        private static String sqlType(Class<?> t) {
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == boolean.class || t == Boolean.class || t == short.class || t == Short.class) {
                return "INTEGER";
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            if (t == byte[].class) {
                return "BLOB";
            }
            return "TEXT";
        }

        private void ensureTable(Class<?> type) throws DbException {
            String name = tableName(type);
            if (tables.contains(name)) {
                return;
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            boolean first = true;
            for (Field f : columns(type)) {
                Column c = f.getAnnotation(Column.class);
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append('"').append(c.name()).append("\" ").append(sqlType(f.getType()));
                if (c.isId()) {
                    sql.append(" PRIMARY KEY");
                    if (c.autoGen() && sqlType(f.getType()).equals("INTEGER")) {
                        sql.append(" AUTOINCREMENT");
                    }
                }
            }
            sql.append(')');
            try {
                db.execSQL(sql.toString());
            } catch (SQLiteException e) {
                throw new DbException(e);
            }
            tables.add(name);
        }

        @Override
        public void save(Object entity) throws DbException {
            if (entity == null) {
                return;
            }
            Class<?> type = entity.getClass();
            ensureTable(type);
            ContentValues values = new ContentValues();
            Field idField = null;
            try {
                for (Field f : columns(type)) {
                    Column c = f.getAnnotation(Column.class);
                    Object v = f.get(entity);
                    if (c.isId() && c.autoGen() && (v == null || (v instanceof Number && ((Number) v).longValue() == 0))) {
                        idField = f;
                        continue;
                    }
                    put(values, c.name(), v);
                }
                long rowId = db.insertOrThrow(tableName(type), null, values);
                // The generated row id is written back into the entity's auto-numbered id field
                // here, which xUtils3 does in saveBindingId but not in save.
                if (idField != null) {
                    if (idField.getType() == int.class || idField.getType() == Integer.class) {
                        idField.set(entity, (int) rowId);
                    } else if (idField.getType() == long.class || idField.getType() == Long.class) {
                        idField.set(entity, rowId);
                    }
                }
            } catch (IllegalAccessException | SQLiteException e) {
                throw new DbException(e);
            }
        }

        private static void put(ContentValues values, String key, Object v) {
            if (v == null) {
                values.putNull(key);
            } else if (v instanceof Integer || v instanceof Short) {
                values.put(key, ((Number) v).intValue());
            } else if (v instanceof Long) {
                values.put(key, (Long) v);
            } else if (v instanceof Boolean) {
                values.put(key, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                values.put(key, ((Number) v).doubleValue());
            } else if (v instanceof byte[]) {
                values.put(key, (byte[]) v);
            } else {
                values.put(key, String.valueOf(v));
            }
        }

        @Override
        public <T> T findFirst(Class<T> entityType) throws DbException {
            List<T> list = query(entityType, " LIMIT 1");
            return list.isEmpty() ? null : list.get(0);
        }

        @Override
        public <T> List<T> findAll(Class<T> entityType) throws DbException {
            return query(entityType, "");
        }

        private <T> List<T> query(Class<T> type, String tail) throws DbException {
            // A missing table is created here, so findFirst gives null and findAll an empty list,
            // whereas xUtils3 returns null from both without creating the table.
            ensureTable(type);
            List<T> out = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + tableName(type) + "\"" + tail, null)) {
                List<Field> fields = columns(type);
                while (cursor.moveToNext()) {
                    T entity = type.getDeclaredConstructor().newInstance();
                    for (Field f : fields) {
                        int index = cursor.getColumnIndex(f.getAnnotation(Column.class).name());
                        if (index < 0 || cursor.isNull(index)) {
                            continue;
                        }
                        Class<?> t = f.getType();
                        if (t == int.class || t == Integer.class) {
                            f.set(entity, cursor.getInt(index));
                        } else if (t == long.class || t == Long.class) {
                            f.set(entity, cursor.getLong(index));
                        } else if (t == boolean.class || t == Boolean.class) {
                            f.set(entity, cursor.getInt(index) != 0);
                        } else if (t == float.class || t == Float.class) {
                            f.set(entity, cursor.getFloat(index));
                        } else if (t == double.class || t == Double.class) {
                            f.set(entity, cursor.getDouble(index));
                        } else if (t == byte[].class) {
                            f.set(entity, cursor.getBlob(index));
                        } else {
                            f.set(entity, cursor.getString(index));
                        }
                    }
                    out.add(entity);
                }
            } catch (ReflectiveOperationException | SQLiteException e) {
                throw new DbException(e);
            }
            return out;
        }

        @Override
        public Cursor execQuery(String sql) throws DbException {
            try {
                return db.rawQuery(sql, null);
            } catch (SQLiteException e) {
                throw new DbException(e);
            }
        }

        @Override
        public void execNonQuery(String sql) throws DbException {
            try {
                db.execSQL(sql);
            } catch (SQLiteException e) {
                throw new DbException(e);
            }
        }

        @Override
        public void close() throws IOException {
            db.close();
        }
    }
}
