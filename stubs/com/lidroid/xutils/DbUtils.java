// Stands in for the xUtils library class DbUtils (with DaoConfig): a small annotation ORM on Android's SQLite.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Table: @Table(name). Columns: the int @Id field (INTEGER PRIMARY KEY AUTOINCREMENT), fields with
 * @Column (name from column()) and unannotated fields of storable types (String, int, long,
 * boolean, double), in the class and its superclasses; static and non-storable fields are skipped.
 * Values are read through a getter getXxx()/isXxx() where one exists and written back straight
 * into the fields. A table is created on first use.
 * saveOrUpdate stores with INSERT OR REPLACE: a zero id inserts a new row and the new id is
 * written back; another id replaces (or re-creates) the row with that id; a row clashing on a
 * UNIQUE column is replaced instead of failing. Null values are left out, so DEFAULT applies.
 */
public class DbUtils {

    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, EntityTable> TABLES = new ConcurrentHashMap<Class<?>, EntityTable>();

    private final SQLiteDatabase database;
    private final Set<Class<?>> createdTables = Collections.synchronizedSet(new HashSet<Class<?>>());
    private volatile boolean allowTransaction;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Holds only a context and a name; xUtils' DaoConfig also has a version, an upgrade listener
     * and a directory, so no upgrade ever runs here.
     */
    public static class DaoConfig {
        private final Context context;
        /**
         * Null until set here; xUtils' DaoConfig defaults to xUtils.db.
         */
        private String dbName;

        public DaoConfig(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public String getDbName() {
            return dbName;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }
    }

    /** One shared instance per database file. */
    public static synchronized DbUtils create(DaoConfig config) {
        Context context = config.getContext().getApplicationContext();
        String path = context.getDatabasePath(config.getDbName()).getAbsolutePath();
        DbUtils db = INSTANCES.get(path);
        if (db == null || !db.database.isOpen()) {
            db = new DbUtils(context.openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null));
            INSTANCES.put(path, db);
        }
        return db;
    }

    /** Whether saveOrUpdateAll and deleteAll(List) run inside one transaction. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        try {
            table(entityType);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdate(Object entity) throws DbException {
        try {
            save(table(entity.getClass()), entity);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            for (Object entity : entities) {
                save(table(entity.getClass()), entity);
            }
            setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            endTransaction();
        }
    }

    public <T> T findFirst(Selector selector) throws DbException {
        // The table is created before the query, so a missing table gives null from findFirst and
        // an empty list from findAll here; xUtils returns null from both when the table does not
        // exist.
        List<T> found = query(selector, true);
        return found.isEmpty() ? null : found.get(0);
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, false);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(Selector.from(entityType), false);
    }

    public void delete(Object entity) throws DbException {
        try {
            EntityTable table = table(entity.getClass());
            deleteById(table, entity);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        try {
            EntityTable table = table(entityType);
            if (whereBuilder == null) {
                database.execSQL("DELETE FROM " + quote(table.name));
            } else {
                database.execSQL("DELETE FROM " + quote(table.name) + " WHERE " + whereBuilder.getSql(),
                        whereBuilder.getArgs());
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            for (Object entity : entities) {
                deleteById(table(entity.getClass()), entity);
            }
            setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            endTransaction();
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    // ---------------------------------------------------------------- internals

    private void beginTransaction() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void setTransactionSuccessful() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void endTransaction() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }

    /** The mapping of the class; its table is created on first use in this database. */
    private EntityTable table(Class<?> type) {
        EntityTable table = TABLES.get(type);
        if (table == null) {
            table = new EntityTable(type);
            TABLES.put(type, table);
        }
        if (!createdTables.contains(type)) {
            database.execSQL(table.createSql());
            createdTables.add(type);
        }
        return table;
    }

    private void save(EntityTable table, Object entity) throws DbException {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        Object id = table.id.read(entity);
        boolean newRow = ((Integer) id) == 0;
        if (!newRow) {
            values.put(table.id.name, id);
        }
        for (EntityColumn column : table.columns) {
            Object value = column.read(entity);
            if (value != null) {
                values.put(column.name, value);
            }
        }
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO ").append(quote(table.name));
        if (values.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (String name : values.keySet()) {
                if (marks.length() > 0) {
                    sql.append(',');
                    marks.append(',');
                }
                sql.append(quote(name));
                marks.append('?');
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement statement = database.compileStatement(sql.toString());
        try {
            int index = 1;
            for (Object value : values.values()) {
                bind(statement, index++, value);
            }
            long rowId = statement.executeInsert();
            if (newRow) {
                table.id.writeId(entity, rowId);
            }
        } finally {
            statement.close();
        }
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value instanceof String) {
            statement.bindString(index, (String) value);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Double) {
            statement.bindDouble(index, (Double) value);
        } else {
            statement.bindLong(index, ((Number) value).longValue());
        }
    }

    private void deleteById(EntityTable table, Object entity) throws DbException {
        Object id = table.id.read(entity);
        database.execSQL("DELETE FROM " + quote(table.name) + " WHERE " + quote(table.id.name) + " = ?",
                new Object[] {id});
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, boolean first) throws DbException {
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            EntityTable table = table(selector.getEntityType());
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table.name));
            String[] args = null;
            WhereBuilder where = selector.getWhereBuilder();
            if (where != null) {
                sql.append(" WHERE ").append(where.getSql());
                args = where.getArgs();
            }
            if (selector.getOrderBy().length() > 0) {
                sql.append(" ORDER BY ").append(selector.getOrderBy());
            }
            if (first) {
                sql.append(" LIMIT 1");
            }
            cursor = database.rawQuery(sql.toString(), args);
            while (cursor.moveToNext()) {
                result.add((T) table.fromCursor(cursor));
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private static boolean storable(Class<?> t) {
        // Only these five types are stored; xUtils also maps boxed numbers, Date, byte[] and other
        // types through its column converters, so fields of such types are dropped here.
        return t == String.class || t == int.class || t == long.class || t == boolean.class || t == double.class;
    }

    /** The table of one entity class. */
    private static final class EntityTable {
        final Class<?> type;
        final String name;
        final EntityColumn id;
        final List<EntityColumn> columns = new ArrayList<EntityColumn>();

        EntityTable(Class<?> type) {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            // @Table is required here; xUtils uses the class name, dots turned to underscores,
            // when the annotation is missing or its name is empty.
            this.name = table.name();
            List<Class<?>> hierarchy = new ArrayList<Class<?>>();
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            EntityColumn idColumn = null;
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || !storable(field.getType())) {
                        continue;
                    }
                    EntityColumn column = new EntityColumn(type, field);
                    // Only an @Id field becomes the key here; xUtils also takes a field named id
                    // or _id when no @Id is present.
                    if (field.getAnnotation(Id.class) != null) {
                        idColumn = column;
                    } else {
                        columns.add(column);
                    }
                }
            }
            this.id = idColumn;
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
            sql.append(quote(id.name)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (EntityColumn column : columns) {
                sql.append(", ").append(quote(column.name)).append(' ').append(column.sqlType());
                if (column.unique) {
                    sql.append(" UNIQUE");
                }
                if (column.notNull) {
                    sql.append(" NOT NULL");
                }
                if (column.defaultValue != null) {
                    // a constant from the entity's annotation, written as an SQL string literal
                    sql.append(" DEFAULT '").append(column.defaultValue).append('\'');
                }
            }
            return sql.append(')').toString();
        }

        Object fromCursor(Cursor cursor) throws DbException {
            Object entity;
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                entity = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new DbException(e);
            }
            id.load(entity, cursor);
            for (EntityColumn column : columns) {
                column.load(entity, cursor);
            }
            return entity;
        }
    }

    /** One stored field. */
    private static final class EntityColumn {
        final Field field;
        final Method getter;
        final String name;
        final boolean unique;
        final boolean notNull;
        final String defaultValue;

        EntityColumn(Class<?> entityType, Field field) {
            this.field = field;
            field.setAccessible(true);
            Column column = field.getAnnotation(Column.class);
            this.name = column != null ? column.column() : field.getName();
            this.defaultValue = column != null && column.defaultValue().length() > 0 ? column.defaultValue() : null;
            this.unique = field.getAnnotation(Unique.class) != null;
            this.notNull = field.getAnnotation(NotNull.class) != null;
            this.getter = findGetter(entityType, field);
        }

        private static Method findGetter(Class<?> entityType, Field field) {
            String n = field.getName();
            String cap = Character.toUpperCase(n.charAt(0)) + n.substring(1);
            List<String> names = new ArrayList<String>();
            names.add("get" + cap);
            if (field.getType() == boolean.class) {
                names.add("is" + cap);
            }
            for (String m : names) {
                try {
                    Method method = entityType.getMethod(m);
                    if (method.getReturnType() == field.getType()) {
                        return method;
                    }
                } catch (NoSuchMethodException ignored) {
                    // no such getter: the field is read directly
                }
            }
            return null;
        }

        String sqlType() {
            Class<?> t = field.getType();
            if (t == String.class) {
                return "TEXT";
            }
            if (t == double.class) {
                return "REAL";
            }
            return "INTEGER";
        }

        Object read(Object entity) throws DbException {
            try {
                return getter != null ? getter.invoke(entity) : field.get(entity);
            } catch (ReflectiveOperationException e) {
                throw new DbException(e);
            }
        }

        void writeId(Object entity, long rowId) throws DbException {
            try {
                field.setInt(entity, (int) rowId);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void load(Object entity, Cursor cursor) throws DbException {
            int index = cursor.getColumnIndex(name);
            if (cursor.isNull(index)) {
                return;
            }
            Class<?> t = field.getType();
            Object value;
            if (t == String.class) {
                value = cursor.getString(index);
            } else if (t == int.class) {
                value = cursor.getInt(index);
            } else if (t == long.class) {
                value = cursor.getLong(index);
            } else if (t == boolean.class) {
                value = cursor.getInt(index) != 0;
            } else {
                value = cursor.getDouble(index);
            }
            try {
                // Fields are set directly here, even when a setter exists; xUtils calls a setXxx
                // setter when the class has one.
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }
}
