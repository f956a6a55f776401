// Stand-in for LitePal (org.litepal, not served here): not the real library; called members only.
// A small working ORM on Android's SQLite: one table per bean class, named after the class,
// columns from the bean's fields, values always bound as SQL parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;
import java.util.List;

public class LitePal {
    static Context context;
    private static SQLiteDatabase database;

    /** Called once by the application; the database file is opened on first use. */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context && database != null) {
            database.close();
            database = null;
            Tables.reset();
        }
        context = app;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            // The file name is fixed in this stub, unlike LitePal, which takes the database name
            // and version from litepal.xml (or LitePal.use) and builds the tables of the mapped
            // classes when it opens the database. Here each table is made only when its class is
            // first used.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            Tables.reset();
        }
        return database;
    }

    /** conditions[0] is the where clause with '?' placeholders, the rest its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return findAll(modelClass, false, ids);
    }

    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager, long... ids) {
        FluentQuery query = new FluentQuery();
        if (ids != null && ids.length > 0) {
            StringBuilder sb = new StringBuilder("id in (");
            String[] args = new String[ids.length + 1];
            for (int i = 0; i < ids.length; i++) {
                sb.append(i == 0 ? "?" : ",?");
                args[i + 1] = String.valueOf(ids[i]);
            }
            args[0] = sb.append(')').toString();
            query.where(args);
        }
        return query.find(modelClass, isEager);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    /** sql[0] is the statement with '?' placeholders, the rest its values. */
    public static Cursor findBySQL(String... sql) {
        if (sql == null || sql.length == 0) {
            return null;
        }
        return getDatabase().rawQuery(sql[0], Tables.rest(sql));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        Tables.ensure(modelClass);
        return getDatabase().update(Tables.name(modelClass), values, Tables.first(conditions), Tables.rest(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        Tables.ensure(modelClass);
        return getDatabase().delete(Tables.name(modelClass), Tables.first(conditions), Tables.rest(conditions));
    }

    public static int delete(Class<?> modelClass, long id) {
        Tables.ensure(modelClass);
        // Only the row with this id is deleted in this stub, unlike LitePal, whose delete(Class,
        // id) also deletes rows in associated tables that hold this id as a foreign key.
        return getDatabase().delete(Tables.name(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T item : collection) {
                if (!item.save()) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
