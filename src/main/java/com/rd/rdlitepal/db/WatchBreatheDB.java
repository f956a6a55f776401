/*
 * Looks up BreatheBean rows by watch address and one exact watchDate value, with a variant that
 * never returns null and a batch query for unmerged rows.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.BreatheBean;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchBreatheDB {


    public static BreatheBean getDayBreathe(String address, String startDate) {
        // Unlike the day-range queries in the other classes, this converts the date alone and then
        // needs an exact match, so a row is found only if its watchDate equals that parsed value.
        long startDateTempLong = DateUtils.parseDateToMillis(startDate);
        return getDayBreathe(address, startDateTempLong);
    }

    public static BreatheBean getDayBreathe(String address, long startDate) {
        return LitePal.where("address = ? and watchDate = ?", address, String.valueOf(startDate))
                .order("watchDate desc").findFirst(BreatheBean.class);
    }

    public static BreatheBean getDayBreatheNotNull(String address, String startDate) {
        BreatheBean data = getDayBreathe(address, startDate);
        // The substitute bean is new and unsaved, so callers get default values, not a stored row.
        if (data == null)
            data = new BreatheBean();
        return data;
    }

    public static List<BreatheBean> getBreatheNotMergeData(int count) {
        // Up to count unmerged rows, newest first, never null.
        List<BreatheBean> breatheBeans = LitePal.where("isMerge = ?", String.valueOf(0)).
                order("watchDate desc").limit(count).
                find(BreatheBean.class);
        if (breatheBeans == null)
            breatheBeans = new ArrayList<>();
        return breatheBeans;
    }

}
