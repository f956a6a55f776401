/*
 * Reads BOBean rows by watch address and watchDate in milliseconds: every row of one calendar day,
 * the latest row of that day, an exact timestamp match, and a batch of rows not yet merged.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.BOBean;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchBoDB {

    public static List<BOBean> getDayBO(String address, String startDate) {
        // The day spans the first to the last second of startDate, both inclusive under between.
        long startDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 00:00:00");
        long endDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 23:59:59");

        return LitePal.where("address = ? and watchDate between ? and ?", address, String.valueOf(startDateTempLong), String.valueOf(endDateTempLong))
                .order("watchDate desc").find(BOBean.class);
    }

    public static BOBean getDayBOFirst(String address, String startDate) {
        long startDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 00:00:00");
        long endDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 23:59:59");

        // Same day bounds, but only the newest row, or null when the day is empty.
        return LitePal.where("address = ? and watchDate between ? and ?", address, String.valueOf(startDateTempLong), String.valueOf(endDateTempLong))
                .order("watchDate desc").findFirst(BOBean.class);
    }

    public static BOBean getDayBO(String address, long startDate) {
        // Exact millisecond match, so only a row saved with this very timestamp is found.
        return LitePal.where("address = ? and watchDate = ?", address, String.valueOf(startDate))
                .order("watchDate desc").findFirst(BOBean.class);
    }

    public static List<BOBean> getBoNotMergeData(int count) {
        // Up to count rows whose isMerge column is 0, newest first; a non-null list is always
        // returned.
        List<BOBean> boBeans = LitePal.where("isMerge = ?", String.valueOf(0)).
                order("watchDate desc").limit(count).
                find(BOBean.class);
        if (boBeans == null)
            boBeans = new ArrayList<>();
        return boBeans;
    }

}
