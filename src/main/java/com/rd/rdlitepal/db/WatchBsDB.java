/*
 * Reads BSBean rows for a watch address by watchDate: one day, the day's newest row, a span of
 * several days, or one exact timestamp. No method here replaces a null result with an empty list.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.BSBean;

import app.util2.DateUtils;

import java.util.List;

import org.litepal.LitePal;

public class WatchBsDB {


    public static List<BSBean> getDayBS(String address, String startDate) {
        // Day bounds are the first and last second of startDate, both inclusive.
        long startDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 00:00:00");
        long endDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 23:59:59");

        return LitePal.where("address = ? and watchDate between ? and ?", address, String.valueOf(startDateTempLong), String.valueOf(endDateTempLong))
                .order("watchDate desc").find(BSBean.class);
    }

    public static BSBean getDayBSFirst(String address, String startDate) {
        long startDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 00:00:00");
        long endDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 23:59:59");

        // Newest row of that day, or null when the day has none.
        return LitePal.where("address = ? and watchDate between ? and ?", address, String.valueOf(startDateTempLong), String.valueOf(endDateTempLong))
                .order("watchDate desc").findFirst(BSBean.class);
    }

    public static List<BSBean> getDayBSPartOfSlot(String address, String startDate,String endDate) {
        // Spans from the start of startDate to the end of endDate; two consecutive dates cover two
        // full days, and an endDate earlier than startDate makes the range empty.
        long startDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 00:00:00");
        long endDateTempLong = DateUtils.parseDateTimeToMillis(endDate + " 23:59:59");

        return LitePal.where("address = ? and watchDate between ? and ?", address, String.valueOf(startDateTempLong), String.valueOf(endDateTempLong))
                .order("watchDate desc").find(BSBean.class);
    }

    public static BSBean getDayBS(String address, long startDate) {
        // Exact millisecond match on watchDate.
        return LitePal.where("address = ? and watchDate = ?", address, String.valueOf(startDate))
                .order("watchDate desc").findFirst(BSBean.class);
    }


}
