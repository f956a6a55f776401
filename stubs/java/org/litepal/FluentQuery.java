// Stand-in for LitePal's FluentQuery (org.litepal, not served here): not the real library;
// called members only. Builds one parameterised SELECT over the bean's table.
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private String where;
    private String[] args;
    private String order;
    private String limit;

    FluentQuery() {
    }

    public FluentQuery where(String... conditions) {
        where = Tables.first(conditions);
        args = Tables.rest(conditions);
        return this;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        Tables.ensure(modelClass);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(Tables.name(modelClass), null, where, args,
                null, null, order, limit)) {
            while (cursor.moveToNext()) {
                list.add(Tables.read(modelClass, cursor, isEager));
            }
        }
        return list;
    }

    public <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        String saved = limit;
        limit = "1";
        List<T> list = find(modelClass, isEager);
        limit = saved;
        return list.isEmpty() ? null : list.get(0);
    }
}
