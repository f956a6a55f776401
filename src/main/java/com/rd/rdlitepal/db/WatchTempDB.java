/*
 * Reads TempBean records from LitePal by device address and millisecond watchDate. A lookup can
 * return one exact timestamp, the latest row or all rows of a day window from 00:00:00 to 23:59:59
 * newest first, or up to mergeNum rows still marked isMerge = 0.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.TempBean;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchTempDB {

    /**
     * 获取每天展示的数据
     *
     * @return TempBean
     */
    public static TempBean getDayTemp(String address, long date) {
        // Exact timestamp match; null when no row has that watchDate.
        return LitePal
                .where("address = ? and watchDate = ?", address, String.valueOf(date))
                .order("watchDate desc")
                .findFirst(TempBean.class);
    }

    /**
     * 获取每天展示的第一组数据
     *
     * @param date 2019-01-01
     * @return TempBean
     */
    public static TempBean getDayTempFirst(String address, String date) {
        // Latest record within the day, or null when the day has none.
        return LitePal
                .where("address = ? and watchDate between ? and ?", address, DateUtils.parseDateTimeToMillis(date + " 00:00:00") + "", DateUtils.parseDateTimeToMillis(date + " 23:59:59") + "")
                .order("watchDate desc")
                .findFirst(TempBean.class);
    }

    /**
     * 获取每天展示的list数据
     *
     * @param  date 2019-01-01
     * @return List<TempBean>
     */
    public static List<TempBean>  getDayTempList(String address, String date) {
        return LitePal
                .where("address = ? and watchDate between ? and ?", address, DateUtils.parseDateTimeToMillis(date + " 00:00:00") + "", DateUtils.parseDateTimeToMillis(date + " 23:59:59") + "")
                .order("watchDate desc")
                .find(TempBean.class);
    }

    /**
     * 获取没有合并的
     *
     * @param mergeNum 合并数量
     */
    public static List<TempBean> getTempNotMergeData(int mergeNum) {
        // A null result becomes an empty list so callers can iterate directly.
        List<TempBean> tempBeanList = LitePal.where("isMerge = ?", String.valueOf(0)).order("watchDate desc").limit(mergeNum).find(TempBean.class);
        return tempBeanList == null ? new ArrayList<TempBean>() : tempBeanList;
    }


}
