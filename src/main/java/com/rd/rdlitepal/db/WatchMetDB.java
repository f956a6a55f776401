/*
 * Reads a device's MET records, stored through LitePal and keyed by address and a millisecond
 * watchDate, from two tables: segment rows (MetPartBean) and day totals (MetBean). Each day query
 * spans 00:00:00 to 23:59:59 of a date string. The newest day total for today is the reference
 * value. It prunes today's segments when they add up to more than it, and it stands in for today's
 * sum in the multi-day report.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.history.MetPartDayBean;
import com.rd.rdlitepal.bean.table.MetBean;
import com.rd.rdlitepal.bean.table.MetPartBean;

import app.util2.ValueUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchMetDB {

    /**
     * An empty address returns before any query. Example: today's segments 3.0 and 2.5 sum to 5.5.
     * Against a day total of 4.0, all of today's segments are deleted; against 6.0 they stay. With
     * no segments or no day total, nothing changes.
     */
    public static void checkDeviceReset(String address){
        if (ValueUtils.isEmptyString(address)) {
            return;
        }

        String date = DateUtils.getToday();
        long startMill =DateUtils.parseDateTimeToMillis(date + " 00:00:00");
        long endMill =DateUtils.parseDateTimeToMillis(date + " 23:59:59");
        List<MetPartBean> appBeans = LitePal.where("address = ? and watchDate between ? and ?", address, "" + startMill, "" + endMill).find(MetPartBean.class);
        if (appBeans !=null && !appBeans.isEmpty()) {
            float appMet =0;
            for (MetPartBean metFlag : appBeans) {
                appMet = appMet + metFlag.getWatchMet();
            }
            MetBean deviceMetFirst = getDayMetFirst(address, date);
            if (deviceMetFirst == null) {
                return;
            }
            float deviceMet = deviceMetFirst.getWatchMet();
            if (appMet > deviceMet){
                for (MetPartBean metFlag : appBeans) {
                    metFlag.delete();
                }
            }

        }
    }


    /**
     * Returns every segment of the date for the address, newest first.
     */
    public static List<MetPartBean> getDayForMetData(String address, String date) {
        long startMill =DateUtils.parseDateTimeToMillis(date + " 00:00:00");
        long endMill =DateUtils.parseDateTimeToMillis(date + " 23:59:59");
        return LitePal
                .where("address = ? and watchDate between ? and ?", address, "" + startMill, "" + endMill)
                .order("watchDate desc")
                .find(MetPartBean.class);
    }


    //获取时间段内Met分段数据
    public static MetPartDayBean getDayMetPartOfSlot(String address, String startDay, String endDay) {


        // Records come newest first, so the first record seen for each date becomes that date's
        // entry in the result, and later records of that date add their MET into it.
        long startMill =DateUtils.parseDateTimeToMillis(startDay + " 00:00:00");
        long endMill =DateUtils.parseDateTimeToMillis(endDay + " 23:59:59");
        List<MetPartBean> appBeans = LitePal
                .where("address = ? and watchDate between ? and ?", address, "" + startMill, "" + endMill)
                .order("watchDate desc")
                .find(MetPartBean.class);
        String toDay = DateUtils.getToday();
        MetBean deviceMetFirst = getDayMetFirst(address, toDay);
        MetPartDayBean metPartDayBean = new MetPartDayBean();
        List<String> datePartList = new ArrayList<>();
        for (int i = 0; i < appBeans.size(); i++) {
            MetPartBean appBean = appBeans.get(i);
            String partDate = DateUtils.formatDate(appBean.getWatchDate());
            // Only the entry with the matching date changes, and today's entry is left as is while
            // a day total exists.
            if (datePartList.contains(partDate)) {
                List<MetPartBean> partList = metPartDayBean.getList();
                for (MetPartBean metPartBean : partList) {
                    String date = DateUtils.formatDate(metPartBean.getWatchDate());
                    if (toDay.equals(date) && deviceMetFirst != null) {
                        continue;
                    }
                    if (date.equals(partDate)) {
                        float newMet = appBean.getWatchMet() + metPartBean.getWatchMet();
                        metPartBean.setWatchMet(newMet);
                    }
                }
            } else {
                datePartList.add(partDate);
                // The first record for today takes the day total instead, so today's other
                // segments are never added in.
                if (toDay.equals(partDate) && deviceMetFirst != null) {
                    float deviceMet = deviceMetFirst.getWatchMet();
                    appBean.setWatchMet(deviceMet);
                }
                metPartDayBean.getList().add(appBean);
            }
        }
        // The total sums the per-date values and rounds to one decimal at each step. The average
        // divides by the number of dates present. Example: 1.2 + 0.8 = 2.0 for a past day and 3.4
        // from today's total give 5.4 and an average of 2.7.
        for (MetPartBean metPartBean : metPartDayBean.getList()) {
            float newMet = ValueUtils.roundFloat(metPartDayBean.getTotalMet() + metPartBean.getWatchMet(),1);
            metPartDayBean.setTotalMet(newMet);
        }
        // With no records the average keeps its default, which avoids a division by zero.
        if (metPartDayBean.getList().size() >0) {
            metPartDayBean.setAverageMet(ValueUtils.roundFloat(metPartDayBean.getTotalMet() / metPartDayBean.getList().size(),1));
        }
        return metPartDayBean;

    }

    /**
     * Matches a segment by its exact timestamp; null when there is none.
     */
    public static MetPartBean getDayMetPartData(String address, long partBeanDate) {
       return  LitePal
                .where("address = ? and watchDate = ?", address, "" + partBeanDate)
                .order("watchDate desc")
                .findFirst(MetPartBean.class);
    }

    //获取指定日期的Met总量数据
    public static MetBean getDayMetFirst(String address, String date) {
        // The newest day total within the date, or null.
        long startMill =DateUtils.parseDateTimeToMillis(date + " 00:00:00");
        long endMill =DateUtils.parseDateTimeToMillis(date + " 23:59:59");
        return LitePal
                .where("address = ? and watchDate between ? and ?", address, "" + startMill, "" + endMill)
                .order("watchDate desc")
                .findFirst(MetBean.class);
    }
}
