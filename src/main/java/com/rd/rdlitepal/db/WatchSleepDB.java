/*
 * Turns a device's raw sleep-mode records (0 awake, 1 light, 2 deep) into a nightly summary and
 * per-segment report rows. The night for a date runs from 21:00 of the previous day to 09:00 of
 * that date. Records are collapsed to mode changes and sorted by time. Each change up to the next
 * one becomes a segment, and its whole minutes go to the deep, light or awake total. One analysis
 * returns a SleepOneDayBean and saves the summary and rows once the night is judged over; the
 * other returns a SleepDayBean and saves nothing. getDaySleepBean prefers a saved summary before
 * analyzing.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.history.ReportSleepData;
import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.bean.history.SleepOneDayBean;
import com.rd.rdlitepal.bean.table.DaySleepBean;
import com.rd.rdlitepal.bean.table.SleepBean;
import com.rd.rdlitepal.bean.table.SleepReportData;

import app.util2.DateUtils;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

public class WatchSleepDB {

    /**
     * 根据日期，获取对应的每日Sleep数据
     */
    public static DaySleepBean getSleepDayBean(String address, String date) {
        // Exact match on the date string; null when nothing is stored.
        return LitePal
                .where("address = ? and date = ?", address, date)
                .findFirst(DaySleepBean.class);
    }

    /**
     * 根据年-月，获取该月第一条每日睡眠数据
     */
    public static DaySleepBean getSleepMonthFirstBean(String address, String Ym) {
        return LitePal
                .where("address = ? and ym = ?", address, Ym)
                .findFirst(DaySleepBean.class);
    }

    /**
     * 获取未合并的Sleep数据，最多limitCount条
     */
    public static List<SleepBean> getSleepNotMergeData(int limitCount) {
        // Not filtered by address, so rows of every device are returned. A null result becomes an
        // empty list, so callers can iterate without checking.
        List<SleepBean> sleepList = LitePal
                .where("isMerge = ?", String.valueOf(0))
                .order("watchDate desc")
                .limit(limitCount)
                .find(SleepBean.class);


        if (sleepList == null) {
            sleepList = new ArrayList<>();
        }
        return sleepList;
    }

    /**
     * Matches a raw record by its exact timestamp; null when there is none.
     */
    public static SleepBean getFirstSleepOfTime(String address, long time) {

        return LitePal
                .where("address = ? and watchDate = ?", address, String.valueOf(time))
                .order("watchDate desc")
                .findFirst(SleepBean.class);
    }

    public static SleepOneDayBean getDaySleepBean(String address, String date) {
       // Takes the non-report path, which can reuse a saved summary.
       return getDaySleepBean(address,date,false);
    }

    /**
     * 根据日期，获取已保存的每日睡眠数据，或分析原始睡眠数据
     */
    public static SleepOneDayBean getDaySleepBean(String address, String date,boolean isReport) {
        //1.寻找时间内有无睡眠数据，
        if (!isReport) {
            // A saved summary is used only if at least one of its deep, light or awake minutes is
            // nonzero; an all-zero row falls through to fresh analysis. With isReport set, the
            // saved summary is skipped every time and the raw records are re-analyzed, which can
            // save again.
            DaySleepBean sleepBean = getSleepDayBean(address, date);
            if (sleepBean != null && (sleepBean.getTimeDeepSleep() != 0 || sleepBean.getTimeLightSleep() != 0 || sleepBean.getTimeAwake() != 0)) {
                List<SleepReportData> sleepReportData = getSleepReportData(address, date);
                SleepOneDayBean daySleepBean = new SleepOneDayBean(sleepBean);
                if (sleepReportData != null) {
                    Logger.log("getSleepDayBean SleepReportData List not null,Lis size: " + sleepReportData.size());
                    daySleepBean.setList(sleepReportData);
                }
                Logger.log("getSleepDayBean not null");
                return daySleepBean;
            }
        }

        //如果为null，从表sleepBean里面分析睡眠数据
        Logger.log("getSleepDayBean null");

        //按条件查当天的睡眠数据
        String startDay = DateUtils.shiftDate(date, 0, -1);
        // The bounds are epoch-millisecond strings for 21:00 of the day before and 09:00 of the
        // date.
        String startDayShiftStr = DateUtils.parseDateTimeToMillis(startDay + " 21:00:00") + " ";
        String endDayShiftStr = String.valueOf(DateUtils.parseDateTimeToMillis(date + " 09:00:00"));
        List<SleepBean> sleepList = LitePal.where("address = ? and watchDate between ? and ?", address, startDayShiftStr, endDayShiftStr) //查询时间,前一天21点到当天9点的数据
                .order("watchDate asc")
                .find(SleepBean.class);

        // The analysis saves its result when it judges the night finished.
        return analyzeSleepData(sleepList, date,address);

    }

    /**
     * An empty list returns an empty bean and saves nothing.
     */
    public static SleepOneDayBean analyzeSleepData(List<SleepBean> appBeans, String date, String address) {
        if (appBeans.isEmpty()) {
            return new SleepOneDayBean();
        }
        DaySleepBean oneDayBean = new DaySleepBean();

        List<SleepReportData> sleepReportDataList = new ArrayList<>();

        // A record is kept only when its mode differs from the last kept one, so each run of equal
        // modes shrinks to its first record. Example: modes 1, 1, 2, 0, 0 at 22:00, 22:20, 23:00,
        // 06:00, 06:10 keep 22:00 light, 23:00 deep and 06:00 awake.
        List<SleepBean> sleepUseBeanList = new ArrayList<>();
        for (int i = 0; i < appBeans.size(); i++) {
            SleepBean sleepBean = appBeans.get(i);
            if (sleepUseBeanList.isEmpty()) {
                sleepUseBeanList.add(sleepBean);
            } else {
                int position = sleepUseBeanList.size() - 1;
                if (position >= 0) {
                    SleepBean lastKept = sleepUseBeanList.get(position);
                    if (lastKept.getWatchSleepMode() != sleepBean.getWatchSleepMode()) {
                        sleepUseBeanList.add(sleepBean);

                    }
                }
            }
        }

        // Ascending time order makes each kept record's successor the end of its segment.
        Collections.sort(sleepUseBeanList, sleepBeanComparator);
        // Set only in the last-record branch when the night counts as over; it decides whether
        // anything is saved.
        boolean isModify = false;

        for (int i = 0; i < sleepUseBeanList.size(); ) {
            SleepBean sleepBey;
            SleepBean sleepEnd;
            // Every record except the last ends at the next kept record's time.
            if (i + 1 < sleepUseBeanList.size()) {
                sleepBey = copyBean(sleepUseBeanList.get(i));
                sleepEnd = copyBean(sleepUseBeanList.get(i + 1));
            } else {
                sleepBey = copyBean(sleepUseBeanList.get(i));
                long endTime = sleepBey.getWatchDate();
                // The last record gets a built end point. An end equal to its own time gives a
                // zero-length segment, which is not counted.
                int sleepMode = 0;

                //为最后一条
                if (i == sleepUseBeanList.size() - 1) {
                    //当前Mode是清醒态，最后一条。认为这段睡眠数据已经结束
                    if (sleepBey.getWatchSleepMode() == 0) {
                        // A final awake record closes the night at its own time. It adds no
                        // minutes but marks the result for saving.
                        endTime = sleepBey.getWatchDate();
                        isModify = true;
                    } else {
                        //当前为深睡或者浅睡
                        //获取当前时分
                        String hm = DateUtils.getCurrentHourMinute();
                        Logger.log("hm: " + hm);
                        String[] split = hm.split(":");
                        // Current time of day in minutes from the "hour:minute" string, e.g. 13:05
                        // gives 785. The night is over when it is now strictly between 09:00 and
                        // 21:00, or when the record is from an earlier day. The last sleep segment
                        // then closes at 09:00 ending the record's night.
                        int currentMinuset = Integer.parseInt(split[1]) + Integer.parseInt(split[0]) * 60;
                        //当前时间在9点(9 * 60 = 540)到晚上21点(21 * 60 = 1260)之间，或记录日期早于今天
                        if (currentMinuset > (9 * 60) && currentMinuset < (21 * 60) || DateUtils.parseDateToMillis(DateUtils.getToday()) > DateUtils.parseDateToMillis(DateUtils.formatDate(sleepBey.getWatchDate()))) {
                            //获取年月日
                            String ymd = DateUtils.formatDate(sleepBey.getWatchDate());
                            // A record at 21:00 or later belongs to the night that ends on the
                            // next day. Example: a final light record at 23:40 ends at 09:00 the
                            // next morning and adds 560 light minutes.
                            if (DateUtils.getHourOfDay(sleepBey.getWatchDate()) >= 21) {
                                ymd = DateUtils.shiftDate(ymd, 0, 1);
                            }
                            //深睡或浅睡结束时间，设置为9点
                            endTime = DateUtils.parseDateTimeToMillis(ymd + " 09:00:00");
                            sleepMode = sleepBey.getWatchSleepMode();
                            isModify = true;
                        }
                        //否则(21点~9点)认为仍在睡眠阶段，以该条记录时间为终点
                        else {
                            // During tonight's hours the last segment ends at its own time and
                            // adds nothing. isModify stays false, so the open night is not saved.
                            endTime = sleepBey.getWatchDate();
                            sleepMode = 0;
                        }
                    }
                }

                sleepEnd = new SleepBean();
                sleepEnd.setAddress(sleepBey.getAddress());
                sleepEnd.setWatchSleepMode(sleepMode);
                sleepEnd.setWatchDate(endTime);
                // Only the last record sets the end of sleep.
                oneDayBean.setTimeEndSleep(endTime);
            }
            // The start of sleep is the earliest light or deep record; awake records never set it.
            if (sleepBey.getWatchSleepMode() != 0) {
                long lastStartTime = oneDayBean.getTimeStartSleep();
                if (lastStartTime == 0 || lastStartTime > sleepBey.getWatchDate()) {
                    oneDayBean.setTimeStartSleep(sleepBey.getWatchDate());
                }
            }

            // Whole minutes, truncated, so segments shorter than a minute are dropped.
            int timeMin = (int) ((sleepEnd.getWatchDate() - sleepBey.getWatchDate()) / 60 / 1000);
            if (timeMin > 0) {
                int mode = sleepBey.getWatchSleepMode();
                if (mode == 2) {
                    oneDayBean.setTimeDeepSleep(oneDayBean.getTimeDeepSleep() + timeMin);
                } else if (mode == 1) {
                    oneDayBean.setTimeLightSleep(oneDayBean.getTimeLightSleep() + timeMin);
                } else if (mode == 0) {
                    //清醒状态：跳过第一条及靠近末尾的记录
                    if (i == 0 || i > appBeans.size() - 2) {
                        // i counts positions in the collapsed list, but the bound uses the raw
                        // input size. With 5 raw records, an awake segment at index 0 or above 3
                        // stays out of the totals, the awake count and the report.
                        i = i + 1;
                        continue;
                    }
                    oneDayBean.setTimeAwake(oneDayBean.getTimeAwake() + timeMin);
                    // Each counted awake segment adds one wake-up.
                    oneDayBean.setAwakeNumber(oneDayBean.getAwakeNumber() + 1);
                }
                SleepReportData reportData = new SleepReportData();
                reportData.setSleepModel(mode);
                reportData.setSleepTime(timeMin);
                int hour = DateUtils.getHourOfDay(sleepBey.getWatchDate());
                int minute = DateUtils.getMinute(sleepBey.getWatchDate());
                // The start offset is minutes after 21:00 of the night. Example: 22:30 gives 90,
                // and 01:15 gives 75 + 180 = 255, since midnight is 180 minutes after 21:00.
                if (hour >= 21) {
                    reportData.setStartTime((hour * 60 + minute) - 21 * 60);
                } else {
                    reportData.setStartTime(hour * 60 + minute + 3 * 60);
                }
                reportData.setWatchDate(sleepBey.getWatchDate());
                sleepReportDataList.add(reportData);
            }
            i = i + 1;
        }
        // Each report row gets the address and date before saveToDate, then the summary gets date,
        // address and year-month and is saved the same way.
        if (isModify) {

            for (int i = 0; i < sleepReportDataList.size(); i++) {
                SleepReportData itemData = sleepReportDataList.get(i);
                itemData.setAddress(address);
                itemData.setDate(date);
                itemData.saveToDate();
            }
            oneDayBean.setDate(date);
            oneDayBean.setAddress(address);
            String ym = DateUtils.getYearMonth(date);
            oneDayBean.setYm(ym);
            oneDayBean.saveToDate();
        }
        // The returned bean carries the summary and rows whether or not they were saved.
        SleepOneDayBean daySleepBean = new SleepOneDayBean(oneDayBean);

        daySleepBean.setList(sleepReportDataList);
        return daySleepBean;
    }

    /**
     * Builds a new SleepBean holding only address, mode and time, so the loop works on copies
     * rather than the list entries.
     */
    private static SleepBean copyBean(SleepBean oldBean) {
        SleepBean bean = new SleepBean();
        bean.setAddress(oldBean.getAddress());
        bean.setWatchSleepMode(oldBean.getWatchSleepMode());
        bean.setWatchDate(oldBean.getWatchDate());
        return bean;
    }


    /**
     * Ascending by watchDate. Returning only the sign avoids narrowing the long difference to an
     * int.
     */
    private static Comparator<SleepBean> sleepBeanComparator = (lhs, rhs) -> {
        long lDate = ((SleepBean) lhs).getWatchDate() ;
        long rDate = ((SleepBean) rhs).getWatchDate() ;
        return lDate - rDate > 0 ? 1
                : (lDate - rDate == 0 ? 0
                : -1);
    };

    /**
     * Removes raw records from 21:00 of the previous day to 21:00 of the given date, a span wider
     * than the 09:00 end used for analysis.
     */
    public static void deleteDateOfDay(String address, String shouldDeleteDate) {

        String startDay = DateUtils.shiftDate(shouldDeleteDate, 0, -1);


        String startDayShiftStr = DateUtils.parseDateTimeToMillis(startDay + " 21:00:00") + " ";
        String endDayShiftStr = DateUtils.parseDateTimeToMillis(shouldDeleteDate + " 21:00:00") + "";
        LitePal.deleteAll(SleepBean.class, "address = ? and watchDate between ? and ?", address, startDayShiftStr, endDayShiftStr);
    }

    public static List<SleepReportData> getSleepReportData(String address, String date) {

        // Stored report rows for the same night window, oldest first.
        String startDay = DateUtils.shiftDate(date, 0, -1);


        String startDayShiftStr = DateUtils.parseDateTimeToMillis(startDay + " 21:00:00") + " ";
        String endDayShiftStr = DateUtils.parseDateTimeToMillis(date + " 09:00:00") + "";
        return LitePal.where("address = ? and watchDate between ? and ?", address, startDayShiftStr, endDayShiftStr) //查询时间,前一天21点到当天9点的数据
                .order("watchDate asc")
                .find(SleepReportData.class);
    }

    public static SleepDayBean getSleepOfDay(String address, String date){
        //按条件查当天的睡眠数据
        String startDay = DateUtils.shiftDate(date, 0, -1);
        String startDayShiftStr = DateUtils.parseDateTimeToMillis(startDay + " 21:00:00") + " ";
        String endDayShiftStr = DateUtils.parseDateTimeToMillis(date + " 09:00:00") + "";
        List<SleepBean> sleepList = LitePal
                .where("address = ? and watchDate between ? and ?", address, startDayShiftStr, endDayShiftStr) //查询时间,前一天21点到当天9点的数据
                .order("watchDate asc")
                .find(SleepBean.class);

        // Same night window as getDaySleepBean, but analyzed by the variant that never saves.
        return analyzeSleepData(sleepList,false);
    }

    /**
     * Follows the same collapse, segment, minute and start-offset rules as the saving variant. Its
     * report rows set only mode, minutes and start offset, and it writes nothing to the database.
     */
    public static SleepDayBean analyzeSleepData(List<SleepBean> items,boolean isModify){

        SleepDayBean oneDayBean = new SleepDayBean();

        if (items.isEmpty()) {
            return oneDayBean;
        }
        List<SleepBean> useBeans = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            SleepBean bey = items.get(i);
            if (useBeans.isEmpty()) {
                useBeans.add(bey);
            } else {
                int position = useBeans.size() - 1;
                if (position >= 0) {
                    SleepBean end = useBeans.get(position);
                    if (end.getWatchSleepMode() != bey.getWatchSleepMode()) {
                        useBeans.add(bey);
                    }
                }
            }
        }

        Collections.sort(useBeans, sleepBeanComparator);


        for (int i = 0; i < useBeans.size(); ) {
            SleepBean sleepBey;
            SleepBean sleepEnd;
            if (i + 1 < useBeans.size()) {
                sleepBey = copyBean(useBeans.get(i));
                sleepEnd = copyBean(useBeans.get(i + 1));
            } else {
                sleepBey = copyBean(useBeans.get(i));
                long endTime = sleepBey.getWatchDate();
                int sleepMode = 0;

                //为最后一条
                if (i == useBeans.size() - 1) {
                    //当前Mode是清醒态，最后一条。认为这段睡眠数据已经结束
                    if (sleepBey.getWatchSleepMode() == 0) {
                        endTime = sleepBey.getWatchDate();
                    } else {
                        //当前为深睡或者浅睡
                        //获取当前时分
                        String hm = DateUtils.getCurrentHourMinute();
                        Logger.log("hm: " + hm);
                        String[] split = hm.split(":");
                        // Minutes since midnight, e.g. 13:05 gives 785.
                        int currentMinuset = Integer.parseInt(split[1]) + Integer.parseInt(split[0]) * 60;
                        //当前时间在9点(9 * 60 = 540)到晚上21点(21 * 60 = 1260)之间，或记录日期早于今天
                        if (currentMinuset > (9 * 60) && currentMinuset < (21 * 60) || DateUtils.parseDateToMillis(DateUtils.getToday()) > DateUtils.parseDateToMillis(DateUtils.formatDate(sleepBey.getWatchDate()))) {
                            //获取年月日
                            String ymd = DateUtils.formatDate(sleepBey.getWatchDate());
                            // A record at 21:00 or later ends at 09:00 of the following day.
                            if (DateUtils.getHourOfDay(sleepBey.getWatchDate()) >= 21) {
                                ymd = DateUtils.shiftDate(ymd, 0, 1);
                            }
                            //深睡或浅睡结束时间，设置为9点
                            endTime = DateUtils.parseDateTimeToMillis(ymd + " 09:00:00");
                            sleepMode = sleepBey.getWatchSleepMode();
                        }
                        //否则(21点~9点)认为仍在睡眠阶段，以该条记录时间为终点
                        else {
                            endTime = sleepBey.getWatchDate();
                            sleepMode = 0;
                        }
                    }
                }

                sleepEnd = new SleepBean();
                sleepEnd.setAddress(sleepBey.getAddress());
                sleepEnd.setWatchSleepMode(sleepMode);
                sleepEnd.setWatchDate(endTime);
                // The end of sleep comes only from the last record.
                oneDayBean.setTimeEndSleep(endTime);
            }
            if (sleepBey.getWatchSleepMode() != 0) {
                long lastStartTime = oneDayBean.getTimeStartSleep();
                if (lastStartTime == 0 || lastStartTime > sleepBey.getWatchDate()) {
                    oneDayBean.setTimeStartSleep(sleepBey.getWatchDate());
                }
            }

            int timeMin = (int) ((sleepEnd.getWatchDate() - sleepBey.getWatchDate()) / 60 / 1000);
            if (timeMin > 0) {
                int mode = sleepBey.getWatchSleepMode();
                if (mode == 2) {
                    oneDayBean.setTimeDeepSleep(oneDayBean.getTimeDeepSleep() + timeMin);
                } else if (mode == 1) {
                    oneDayBean.setTimeLightSleep(oneDayBean.getTimeLightSleep() + timeMin);
                } else if (mode == 0) {
                    //清醒状态：跳过第一条及靠近末尾的记录
                    if (i == 0 || i > items.size() - 2) {
                        // Awake segments are skipped at index 0 and whenever i exceeds the raw
                        // input size minus two, as in the saving variant.
                        i = i + 1;
                        continue;
                    }
                    oneDayBean.setTimeAwake(oneDayBean.getTimeAwake() + timeMin);
                    oneDayBean.setAwakeNumber(oneDayBean.getAwakeNumber() + 1);
                }
                ReportSleepData reportData = new ReportSleepData();
                reportData.setSleepModel(mode);
                reportData.setSleepTime(timeMin);
                int hour = DateUtils.getHourOfDay(sleepBey.getWatchDate());
                int minute = DateUtils.getMinute(sleepBey.getWatchDate());
                if (hour >= 21) {
                    reportData.setStartTime((hour * 60 + minute) - 21 * 60);
                } else {
                    reportData.setStartTime(hour * 60 + minute + 3 * 60);
                }
                // Rows go straight into the summary's own list; nothing is persisted.
                oneDayBean.getList().add(reportData);
            }
            i = i + 1;
        }
        return oneDayBean;
    }

}
