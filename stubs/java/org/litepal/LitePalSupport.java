// Stand-in for LitePal's LitePalSupport (org.litepal, not served here): not the real library;
// called members only. A bean extending it is a row of the table named after its class.
package org.litepal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class LitePalSupport {
    /** Row id once saved or loaded; 0 before. */
    transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the row, or updates it when it was saved or loaded before; saves one-to-many lists too. */
    public boolean save() {
        try {
            Tables.ensure(getClass());
            SQLiteDatabase db = LitePal.getDatabase();
            ContentValues values = Tables.values(this);
            String table = Tables.name(getClass());
            if (isSaved()) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = db.insert(table, null, values);
                if (id == -1) {
                    return false;
                }
                Tables.assignId(this, id);
            }
            Tables.saveAssociations(this);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }
}
