/*
 * Reads and deletes search history rows whose searchDate falls between the fixed start in
 * START_TIME and the last second of a given end date.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.SearchRecordBean;

import app.util2.DateUtils;

import java.util.List;

import org.litepal.LitePal;

public class SearchRecordDB {

    private static final String START_TIME = "2023-01-01 00:00:00";

    public static List<SearchRecordBean> getAllRecords(String endDate) {
        long startDate = DateUtils.parseDateTimeToMillis(START_TIME);
        long endDateTime = DateUtils.parseDateTimeToMillis(endDate + " 23:59:59");
        // Newest first; records dated before START_TIME or after endDate are left out.
        return LitePal.where("searchDate between ? and ?",String.valueOf(startDate),String.valueOf(endDateTime)).
                order("searchDate desc").find(SearchRecordBean.class);
    }


    public static void deleteAllRecords(String endDate) {
        long startDate = DateUtils.parseDateTimeToMillis(START_TIME);
        long endDateTime = DateUtils.parseDateTimeToMillis(endDate + " 23:59:59");
        // Deletes exactly the rows that getAllRecords would return for the same endDate.
        LitePal.deleteAll(SearchRecordBean.class, "searchDate between ? and ?",String.valueOf(startDate),String.valueOf(endDateTime));
    }


}
