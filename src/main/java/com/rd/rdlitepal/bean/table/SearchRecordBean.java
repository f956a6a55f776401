package com.rd.rdlitepal.bean.table;

/**
 * One search record, by its time.
 */
public class SearchRecordBean extends BaseDataSupport {
    private long searchDate;
}
