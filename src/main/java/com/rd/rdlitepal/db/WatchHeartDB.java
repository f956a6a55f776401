/*
 * Reads HeartRateBean rows by watch address and watchDate: a whole day newest first, the day's
 * latest row, one exact timestamp, or a batch of rows still marked unmerged.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.HeartRateBean;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchHeartDB {
    public static List<HeartRateBean> getDayHeartRateList(String address, String startDate) {
        // The day runs from the start of startDate to its last second, both ends included; the
        // date text must parse once the time suffix is added.
        long startDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 00:00:00");
        long endDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 23:59:59");

        return LitePal.where("address = ? and watchDate between ? and ?", address, String.valueOf(startDateTempLong),
                        String.valueOf(endDateTempLong))
                .order("watchDate desc").find(HeartRateBean.class);
    }

    public static HeartRateBean getDayHeartRateFirst(String address, String startDate) {
        long startDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 00:00:00");
        long endDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 23:59:59");

        // Same bounds, but only the newest row, or null for an empty day.
        return LitePal.where("address = ? and watchDate between ? and ?", address, String.valueOf(startDateTempLong),
                        String.valueOf(endDateTempLong))
                .order("watchDate desc").findFirst(HeartRateBean.class);
    }

    public static HeartRateBean getDayHeartRate(String address, long startDate) {
        // Needs watchDate to equal the given milliseconds exactly.
        return LitePal.where("address = ? and watchDate = ?", address, String.valueOf(startDate)).order("watchDate desc").findFirst(HeartRateBean.class);
    }

    public static List<HeartRateBean> getHeartRateNotMergeData(int count) {
        // At most count rows with isMerge 0, newest first; the null check means callers always get
        // a list.
        List<HeartRateBean> heartRateBeans = LitePal.where("isMerge = ?", String.valueOf(0)).order("watchDate desc")
                .limit(count).find(HeartRateBean.class);
        if (heartRateBeans == null)
            heartRateBeans = new ArrayList<>();
        return heartRateBeans;
    }
}
