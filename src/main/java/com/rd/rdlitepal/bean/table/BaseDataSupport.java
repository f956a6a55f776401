package com.rd.rdlitepal.bean.table;

import org.litepal.LitePalSupport;

/**
 * Base of every stored bean: a LitePal row.
 */
public class BaseDataSupport extends LitePalSupport {

    /**
     * Inserts the bean, or updates its row when it was loaded or saved before.
     *
     * @return false when nothing was written
     */
    public boolean saveToDate() {
        return save();
    }
}
