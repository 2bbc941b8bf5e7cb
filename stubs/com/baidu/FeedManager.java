// Stand-in for the small sqlite ORM library the voice search stores its logs and common questions with
// (served by no registry): one table per class (@Table), one column per field that is not static or
// @Transient, the @Id field as the row id.
package com.baidu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.annotation.sqlite.Id;
import com.baidu.annotation.sqlite.Table;
import com.baidu.annotation.sqlite.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FeedManager {

    public interface UpgradeListener {
        void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);
    }

    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> createdTables = new HashSet<>();

    private FeedManager(Context context, String dbName, int version, final UpgradeListener listener) {
        helper = new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        };
    }

    public static FeedManager open(Context context, String dbName, boolean debug, int version,
            UpgradeListener listener) {
        return new FeedManager(context, dbName, version, listener);
    }

    private static String tableName(Class<?> cls) {
        Table table = cls.getAnnotation(Table.class);
        return table != null ? table.name() : cls.getSimpleName();
    }

    private static boolean isId(Field field) {
        return field.isAnnotationPresent(Id.class);
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                    || field.isAnnotationPresent(Transient.class) || field.isSynthetic()
                    || sqlType(field.getType()) == null) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static Field idField(Class<?> cls) {
        for (Field field : columns(cls)) {
            if (isId(field)) {
                return field;
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private synchronized SQLiteDatabase db(Class<?> cls) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (createdTables.add(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(cls)).append(" (");
            boolean first = true;
            for (Field field : columns(cls)) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append(field.getName()).append(' ').append(sqlType(field.getType()));
                if (isId(field)) {
                    sql.append(" PRIMARY KEY AUTOINCREMENT");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static ContentValues values(Object object, boolean withId) {
        ContentValues values = new ContentValues();
        for (Field field : columns(object.getClass())) {
            if (isId(field) && !withId) {
                continue;
            }
            Object value;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            String name = field.getName();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    private static void setId(Object object, long id) {
        Field field = idField(object.getClass());
        if (field == null) {
            return;
        }
        try {
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class) {
                field.set(object, (int) id);
            } else if (type == long.class || type == Long.class) {
                field.set(object, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String idValue(Object object) {
        Field field = idField(object.getClass());
        try {
            Object id = field == null ? null : field.get(object);
            return id == null ? null : id.toString();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void insert(Object object) {
        long id = db(object.getClass()).insert(tableName(object.getClass()), null, values(object, false));
        if (id != -1) {
            setId(object, id);
        }
    }

    public <T> void saveAll(Class<T> cls, List<T> objects) {
        SQLiteDatabase db = db(cls);
        db.beginTransaction();
        try {
            for (T object : objects) {
                insert(object);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void update(Object object) {
        Field field = idField(object.getClass());
        if (field == null) {
            return;
        }
        db(object.getClass()).update(tableName(object.getClass()), values(object, false),
                field.getName() + " = ?", new String[] {idValue(object)});
    }

    public void delete(Class<?> cls, String where) {
        db(cls).delete(tableName(cls), where, null);
    }

    public <T> void deleteAll(Class<T> cls, List<T> objects) {
        Field field = idField(cls);
        if (field == null) {
            return;
        }
        SQLiteDatabase db = db(cls);
        for (T object : objects) {
            db.delete(tableName(cls), field.getName() + " = ?", new String[] {idValue(object)});
        }
    }

    public <T> List<T> findAll(Class<T> cls) {
        return query(cls, null, null);
    }

    public <T> List<T> query(Class<T> cls, String where, String orderBy) {
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(cls);
        try (Cursor cursor = db(cls).query(tableName(cls), null, where, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T object = cls.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(object, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(object, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(object, cursor.getLong(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(object, cursor.getInt(index) != 0);
                    } else if (type == double.class || type == Double.class) {
                        field.set(object, cursor.getDouble(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(object, cursor.getFloat(index));
                    }
                }
                result.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
