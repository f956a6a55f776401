// Part of the LitePal stand-in (org.litepal, not served here): not the real library. Maps bean
// classes to tables by reflection: the class's simple name is the table, each plain field a
// column, an int/long field named id the row id, and a List of LitePalSupport beans a one-to-many
// link kept as the column <owner class>_id in the element's table.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class Tables {
    private static final Set<Class<?>> ready = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private Tables() {
    }

    static void reset() {
        ready.clear();
    }

    static String first(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] rest(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static String name(Class<?> c) {
        return c.getSimpleName();
    }

    private static String fk(Class<?> owner) {
        return owner.getSimpleName().toLowerCase(Locale.ROOT) + "_id";
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = c; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static boolean isId(Field f) {
        Class<?> t = f.getType();
        return (f.getName().equalsIgnoreCase("id") || f.getName().equalsIgnoreCase("_id"))
                && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class
                || t == Boolean.class || t == Date.class) {
            return "integer";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "real";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        if (t == byte[].class) {
            return "blob";
        }
        return null;
    }

    /** The element class of a List field of LitePalSupport beans, else null. */
    private static Class<?> element(Field f) {
        if (!List.class.isAssignableFrom(f.getType())) {
            return null;
        }
        Type g = f.getGenericType();
        if (g instanceof ParameterizedType) {
            Type a = ((ParameterizedType) g).getActualTypeArguments()[0];
            if (a instanceof Class && LitePalSupport.class.isAssignableFrom((Class<?>) a)) {
                return (Class<?>) a;
            }
        }
        return null;
    }

    /**
     * Tables and columns are added on first use of each class in this stub and are never dropped
     * or retyped. LitePal instead creates tables for the classes mapped in litepal.xml and adds or
     * removes columns when the configured version number goes up.
     */
    static synchronized void ensure(Class<?> c) {
        if (ready.contains(c)) {
            return;
        }
        SQLiteDatabase db = LitePal.getDatabase();
        String table = name(c);
        db.execSQL("create table if not exists \"" + table + "\" (id integer primary key autoincrement)");
        for (Field f : fields(c)) {
            String type = sqlType(f.getType());
            if (type != null && !isId(f)) {
                addColumn(db, table, f.getName(), type);
            }
        }
        ready.add(c);
        for (Field f : fields(c)) {
            Class<?> e = element(f);
            if (e != null) {
                ensure(e);
                addColumn(db, name(e), fk(c), "integer");
            }
        }
    }

    private static void addColumn(SQLiteDatabase db, String table, String column, String type) {
        try (Cursor cursor = db.rawQuery("pragma table_info(\"" + table + "\")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(nameIndex))) {
                    return;
                }
            }
        }
        db.execSQL("alter table \"" + table + "\" add column \"" + column + "\" " + type);
    }

    static ContentValues values(Object bean) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : fields(bean.getClass())) {
                if (isId(f) || sqlType(f.getType()) == null) {
                    continue;
                }
                Object o = f.get(bean);
                String n = f.getName();
                if (o == null) {
                    v.putNull(n);
                } else if (o instanceof Boolean) {
                    v.put(n, (Boolean) o ? 1 : 0);
                } else if (o instanceof Date) {
                    v.put(n, ((Date) o).getTime());
                } else if (o instanceof Integer || o instanceof Short || o instanceof Byte) {
                    v.put(n, ((Number) o).intValue());
                } else if (o instanceof Long) {
                    v.put(n, (Long) o);
                } else if (o instanceof Float) {
                    v.put(n, (Float) o);
                } else if (o instanceof Double) {
                    v.put(n, (Double) o);
                } else if (o instanceof byte[]) {
                    v.put(n, (byte[]) o);
                } else {
                    v.put(n, o.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    static void assignId(LitePalSupport bean, long id) {
        bean.baseObjId = id;
        try {
            for (Field f : fields(bean.getClass())) {
                if (isId(f)) {
                    Class<?> t = f.getType();
                    f.set(bean, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Links each bean of the owner's lists to the owner, saving the ones not saved yet. */
    static void saveAssociations(LitePalSupport owner) {
        try {
            for (Field f : fields(owner.getClass())) {
                if (element(f) == null || f.get(owner) == null) {
                    continue;
                }
                for (Object o : (List<?>) f.get(owner)) {
                    LitePalSupport item = (LitePalSupport) o;
                    if (!item.isSaved() && !item.save()) {
                        continue;
                    }
                    ContentValues v = new ContentValues();
                    v.put(fk(owner.getClass()), owner.baseObjId);
                    LitePal.getDatabase().update(name(item.getClass()), v, "id = ?",
                            new String[]{String.valueOf(item.baseObjId)});
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T read(Class<T> c, Cursor cursor, boolean eager) {
        try {
            Constructor<T> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            T bean = k.newInstance();
            for (Field f : fields(c)) {
                int i = cursor.getColumnIndex(isId(f) ? "id" : f.getName());
                if (i == -1 || cursor.isNull(i) || sqlType(f.getType()) == null) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) {
                    f.set(bean, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(bean, cursor.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    f.set(bean, cursor.getShort(i));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(bean, (byte) cursor.getInt(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(bean, cursor.getInt(i) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(bean, cursor.getFloat(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(bean, cursor.getDouble(i));
                } else if (t == Date.class) {
                    f.set(bean, new Date(cursor.getLong(i)));
                } else if (t == byte[].class) {
                    f.set(bean, cursor.getBlob(i));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(i);
                    if (!s.isEmpty()) {
                        f.set(bean, s.charAt(0));
                    }
                } else {
                    f.set(bean, cursor.getString(i));
                }
            }
            if (bean instanceof LitePalSupport) {
                ((LitePalSupport) bean).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                if (eager) {
                    for (Field f : fields(c)) {
                        Class<?> e = element(f);
                        if (e != null) {
                            f.set(bean, new ArrayList<>(LitePal.where(fk(c) + " = ?",
                                    String.valueOf(((LitePalSupport) bean).baseObjId)).order("id").find(e)));
                        }
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + c.getName(), e);
        }
    }
}
