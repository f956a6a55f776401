/*
 * Queries and aggregates step data stored through LitePal, keyed by device address and millisecond
 * watchDate: StepBean holds a day's displayed total and StepPartBean holds step segments. The
 * segment queries load a window of rows, then fold rows that share a formatted hour or date into
 * the first row seen for that key. Each fold sums steps, calories and distance, and tracks totals
 * and the largest bucket in a StepPartDayBean. checkDeviceReset and the compensation query compare
 * segments with the day's StepBean from getDayStepFirst. The not-merged getters select rows with
 * isMerge = 0.
 */
package com.rd.rdlitepal.db;

import android.database.Cursor;

import com.rd.rdlitepal.bean.history.StepPartDayBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;

import app.util2.ValueUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchStepDB {

    /**
     * 校验设备重启
     * 当天分段步数总和大于展示步数时，清空当天的分段数据
     */
    public static void checkDeviceReset(String address) {
        // A blank address ends the check before any query runs.
        if (ValueUtils.isEmptyString(address)) {
            return;
        }
        String date = DateUtils.getToday();

        String startTime = DateUtils.parseDateTimeToMillis(date + " 00:00:00") + "";
        String endTime = DateUtils.parseDateTimeToMillis(date + " 23:59:59") + "";

        // All of today's segments for this device, in no particular order.
        List<StepPartBean> list = LitePal
                .where("address = ? and watchDate between ? and ?", address, startTime, endTime)
                .find(StepPartBean.class);

        // A null result and an empty list both mean there is nothing to reconcile.
        if (list == null) {
            return;
        }

        if (list.isEmpty()) {
            return;
        }

        // Sum of today's segment steps, compared below with the displayed day total.
        int totalStep = 0;
        for (StepPartBean stepPartBean : list) {
            totalStep += stepPartBean.getWatchStep();
        }

        /*
          获取当前的步数
         */
        StepBean stepBean = WatchStepDB.getDayStepFirst(address, date);
        // With no StepBean for today the displayed total counts as 0, so any positive segment sum
        // clears the segments.
        int nowStep = 0;
        if (stepBean != null) {
            nowStep = stepBean.getWatchStep();
        }

        // Example: segments of 3000 + 2500 = 5500 against a displayed 4000 overshoot the display,
        // so all of today's segments are deleted; an equal or lower sum leaves them.
        if (totalStep > nowStep) {
            /*
                如果当前计算的步数大于展示步数，清空数据
             */
            for (StepPartBean stepPartBean : list) {
                stepPartBean.delete();
            }
        }
    }


    /**
     * 获取每天展示的数据
     *
     * @return StepBean
     */
    public static StepBean getDayStepFirst(String address, String date) {
        // Latest StepBean inside the day window, or null when the day has none.
        return LitePal
                .where("address = ? and watchDate between ? and ?", address, DateUtils.parseDateTimeToMillis(date + " 00:00:00") + "", DateUtils.parseDateTimeToMillis(date + " 23:59:59") + "")
                .order("watchDate desc")
                .findFirst(StepBean.class);
    }


    /**
     * Folds one day's segments into buckets keyed by DateUtils.formatHour, summing steps, calories
     * and distance per bucket and over the whole day, and records the largest bucket's step count;
     * maxDistance and maxCalorie are not set here.
     */
    public static StepPartDayBean getHourStepPartOfDay(String address, String date) {

        String startTime = DateUtils.parseDateTimeToMillis(date + " 00:00:00") + "";
        String endTime = DateUtils.parseDateTimeToMillis(date + " 23:59:59") + "";

        List<StepPartBean> list = LitePal
                .where("address = ? and watchDate between ? and ?", address, startTime, endTime)
                .order("watchDate desc")
                .find(StepPartBean.class);


        StepPartDayBean stepPartDayBean = new StepPartDayBean();

        List<String> watchHours = new ArrayList<>();
        // Rows come newest first, so the first row of each hour becomes that bucket and later rows
        // of the same hour are added into it, changing the loaded StepPartBean objects in memory.
        // Example: 300 and 200 steps with the same formatHour key give one entry of 500.
        for (int i = 0; i < list.size(); i++) {
            StepPartBean partBean = list.get(i);
            String dateTemp = DateUtils.formatHour(partBean.getWatchDate());
            // watchHours mirrors the bucket keys, deciding merge or add; the merge then searches
            // the buckets linearly for the matching key.
            if (watchHours.contains(dateTemp)) {
                // 有对应的时分
                for (StepPartBean stepPartBean : stepPartDayBean.getList()) {
                    if (DateUtils.formatHour(stepPartBean.getWatchDate()).equals(dateTemp)) {
                        // 合并同一个时分的数据
                        stepPartBean.setWatchStep(stepPartBean.getWatchStep() + partBean.getWatchStep());
                        stepPartBean.setWatchCalorie(stepPartBean.getWatchCalorie() + partBean.getWatchCalorie());
                        stepPartBean.setWatchDistance(stepPartBean.getWatchDistance() + partBean.getWatchDistance());
                        break;
                    }
                }

            } else {
                // 无对应的时分
                watchHours.add(dateTemp);
                stepPartDayBean.getList().add(partBean);
            }
            // ----------------------------------------------------------------------------------------
            stepPartDayBean.setTotalStep(stepPartDayBean.getTotalStep() + partBean.getWatchStep());
            stepPartDayBean.setTotalCalorie(ValueUtils.roundFloat((stepPartDayBean.getTotalCalorie() + partBean.getWatchCalorie()), 2));
            stepPartDayBean.setTotalDistance(ValueUtils.roundFloat((stepPartDayBean.getTotalDistance() + partBean.getWatchDistance()), 2));
        }

        // Strict less-than keeps the first (newest) bucket when two share the highest step count;
        // comparison starts from whatever maxStep the new StepPartDayBean holds.
        for (StepPartBean stepPartBean : stepPartDayBean.getList()) {
            if (stepPartDayBean.getMaxStep() < stepPartBean.getWatchStep()) {
                stepPartDayBean.setMaxStep(stepPartBean.getWatchStep());
            }
        }

        return stepPartDayBean;
    }


    /**
     * Like getHourStepPartOfDay, but buckets by DateUtils.formatDate across a date range, giving
     * one entry per day; the largest day also fills maxDistance and maxCalorie.
     */
    public static StepPartDayBean getDayStepPartOfSlot(String address, String startDate, String endDate) {
        String startTime = DateUtils.parseDateTimeToMillis(startDate + " 00:00:00") + "";
        String endTime = DateUtils.parseDateTimeToMillis(endDate + " 23:59:59") + "";

        List<StepPartBean> list = LitePal
                .where("address = ? and watchDate between ? and ?", address, startTime, endTime)
                .order("watchDate desc")
                .find(StepPartBean.class);

        StepPartDayBean stepPartDayBean = new StepPartDayBean();

        List<String> watchHours = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            StepPartBean partBean = list.get(i);
            String dateTemp = DateUtils.formatDate(partBean.getWatchDate());
            if (watchHours.contains(dateTemp)) {
                // 有对应的时间段
                for (StepPartBean stepPartBean : stepPartDayBean.getList()) {
                    if (DateUtils.formatDate(stepPartBean.getWatchDate()).equals(dateTemp)) {
                        // 合并同一个时间段的数据
                        stepPartBean.setWatchStep(stepPartBean.getWatchStep() + partBean.getWatchStep());
                        stepPartBean.setWatchCalorie(stepPartBean.getWatchCalorie() + partBean.getWatchCalorie());
                        stepPartBean.setWatchDistance(stepPartBean.getWatchDistance() + partBean.getWatchDistance());
                        break;
                    }
                }

            } else {
                // 无对应的时间段
                watchHours.add(dateTemp);
                stepPartDayBean.getList().add(partBean);
            }
            // ----------------------------------------------------------------------------------------
            stepPartDayBean.setTotalStep(stepPartDayBean.getTotalStep() + partBean.getWatchStep());
            stepPartDayBean.setTotalCalorie(ValueUtils.roundFloat((stepPartDayBean.getTotalCalorie() + partBean.getWatchCalorie()), 2));
            stepPartDayBean.setTotalDistance(ValueUtils.roundFloat((stepPartDayBean.getTotalDistance() + partBean.getWatchDistance()), 2));
        }

        // All three max fields come from the same bucket, the one with the most steps.
        for (StepPartBean stepPartBean : stepPartDayBean.getList()) {
            if (stepPartDayBean.getMaxStep() < stepPartBean.getWatchStep()) {
                stepPartDayBean.setMaxStep(stepPartBean.getWatchStep());
                stepPartDayBean.setMaxDistance(stepPartBean.getWatchDistance());
                stepPartDayBean.setMaxCalorie(stepPartBean.getWatchCalorie());
            }
        }


        return stepPartDayBean;
    }

    /**
     * 获取截至到今天的数据
     * 这里需要需要将手机计步数据加到stepPartDayBean中
     *
     * @param address
     * @param startDate
     * @param endDate
     */
    public static StepPartDayBean getDayStepPartOfSlotWithCompensation(String address, String startDate, String endDate) {
        // Same per-day folding as getDayStepPartOfSlot, plus a placeholder entry for today when
        // the range reaches today and a displayed step total exists.
        String startTime = DateUtils.parseDateTimeToMillis(startDate + " 00:00:00") + "";
        String endTime = DateUtils.parseDateTimeToMillis(endDate + " 23:59:59") + "";

        List<StepPartBean> list = LitePal
                .where("address = ? and watchDate between ? and ?", address, startTime, endTime)
                .order("watchDate desc").find(StepPartBean.class);


        StepPartDayBean dayHistoryBean = new StepPartDayBean();
        // 将数据进行合并，同时算出总数
        List<String> watchDates = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            StepPartBean partBean = list.get(i);
            String dateTemp = DateUtils.formatDate(partBean.getWatchDate());
            if (watchDates.contains(dateTemp)) {
                // 有对应日期的数据则进行合并
                for (StepPartBean stepPartBean : dayHistoryBean.getList()) {
                    if (DateUtils.formatDate(stepPartBean.getWatchDate()).equals(dateTemp)) {
                        // 合并同一天的数据
                        stepPartBean.setWatchStep(stepPartBean.getWatchStep() + partBean.getWatchStep());
                        stepPartBean.setWatchCalorie(stepPartBean.getWatchCalorie() + partBean.getWatchCalorie());
                        stepPartBean.setWatchDistance(stepPartBean.getWatchDistance() + partBean.getWatchDistance());
                        break;
                    }
                }
            } else {
                // 无对应日期的数据，则增加
                watchDates.add(dateTemp);
                dayHistoryBean.getList().add(partBean);
            }
            // 合并计算总数据
            dayHistoryBean.setTotalStep(dayHistoryBean.getTotalStep() + partBean.getWatchStep());
            dayHistoryBean.setTotalCalorie(ValueUtils.roundFloat((dayHistoryBean.getTotalCalorie() + partBean.getWatchCalorie()), 2));
            dayHistoryBean.setTotalDistance(ValueUtils.roundFloat((dayHistoryBean.getTotalDistance() + partBean.getWatchDistance()), 2));
        }


        String nowDate = DateUtils.getToday();
        // Compares day-start milliseconds, so any endDate of today or later counts as including
        // today.
        if (DateUtils.parseDateToMillis(endDate) >= DateUtils.parseDateToMillis(nowDate)) {
            // 查询的日期包含今天，则获取手机计步数据进行补偿
            long time = System.currentTimeMillis();
            StepBean stepBean = WatchStepDB.getDayStepFirst(address, nowDate);
            // Only a positive displayed total triggers compensation. The added segment carries
            // zero steps, calories and distance at the current time, so it adds nothing to the
            // totals, and the day's StepBean is handed to setDifferenceDay.
            if (stepBean != null && stepBean.getWatchStep() > 0) {
                // 有当天的展示步数，则追加一条空记录并记录偏差值
                StepPartBean partBean = new StepPartBean();
                partBean.setAddress(address);
                partBean.setWatchStep(0);
                partBean.setWatchCalorie(0);
                partBean.setWatchDistance(0);
                partBean.setWatchDate(time);
                dayHistoryBean.getList().add(partBean);
                // 设置下这个值
                dayHistoryBean.setDifferenceDay(stepBean);
            }
        }

        // --------------- 组装最大值------------------
        for (StepPartBean stepPartBean : dayHistoryBean.getList()) {
            // Runs after the placeholder is appended, so the placeholder is also compared, though
            // its 0 steps only win if maxStep starts below zero.
            if (dayHistoryBean.getMaxStep() < stepPartBean.getWatchStep()) {
                dayHistoryBean.setMaxStep(stepPartBean.getWatchStep());
                dayHistoryBean.setMaxDistance(stepPartBean.getWatchDistance());
                dayHistoryBean.setMaxCalorie(stepPartBean.getWatchCalorie());
            }
        }

        return dayHistoryBean;
    }


    /**
     * 获取之前的总数
     *
     * @param address 地址
     * @param date    日期
     * @return StepPartBean
     */
    public static StepPartBean getStepStatistics(String address, String date) {
        // The cut-off is the start of date in milliseconds; every segment strictly before it
        // counts, with no lower bound.
        String lastDayDate = DateUtils.parseDateTimeToMillis(date + " 00:00:00") + "";
        // The cut-off is concatenated into the SQL while the address is bound as a parameter; the
        // sums come back as one row whose columns are aliased to the StepPartBean field names.
        Cursor cursor = LitePal.findBySQL("select sum(watchStep) as watchStep,sum(watchDistance) as watchDistance,sum(watchCalorie) as watchCalorie from StepPartBean where address = ? and watchDate < " + lastDayDate, address);
        StepPartBean bean = new StepPartBean();
        // A null cursor leaves the new bean with its initial values.
        if (cursor != null) {

            if (cursor.moveToFirst()) { //判断Cursor中是否有数据
                int stepIndex = cursor.getColumnIndex("watchStep");
                // getColumnIndex returns -1 for an absent column, and that field then keeps its
                // initial value.
                if (stepIndex != -1) {
                    // 步数
                    int watchStep = cursor.getInt(stepIndex);
                    bean.setWatchStep(watchStep);
                }

                int distanceIndex = cursor.getColumnIndex("watchDistance");
                if (distanceIndex != -1) {
                    // 距离
                    float watchDistance = cursor.getFloat(distanceIndex);
                    bean.setWatchDistance(watchDistance);
                }

                int calorieIndex = cursor.getColumnIndex("watchCalorie");
                if (calorieIndex != -1) {
                    // 卡路里
                    float watchCalorie = cursor.getFloat(calorieIndex);
                    bean.setWatchCalorie(watchCalorie);
                }

            }
            cursor.close();   //关闭cursor释放资源，对于sqlite数据库连接而言，只有close后才会释放数据库连接资源哦
        }
        return bean;
    }


    /**
     * 每个时间段的数据
     */
    public static StepPartBean getStepPartFirst(String address, long watchDate) {
        // Exact timestamp match, finding the segment stored for one specific time slot; null when
        // absent.
        return LitePal
                .where("address = ? and watchDate = ?", address, String.valueOf(watchDate))
                .order("watchDate desc")
                .findFirst(StepPartBean.class);
    }

    /**
     * 获取没有合并的
     *
     * @param mergeNum 合并数量
     */
    public static List<StepPartBean> getStepPartNotMergeData(int mergeNum) {
        // Same not-merged selection as for sports: isMerge 0, newest first, at most mergeNum rows,
        // never null.
        List<StepPartBean> stepPartBeanList = LitePal.where("isMerge = ?", String.valueOf(0)).order("watchDate desc").limit(mergeNum).find(StepPartBean.class);
        return stepPartBeanList == null ? new ArrayList<StepPartBean>() : stepPartBeanList;
    }


    /**
     * 获取没有合并的
     *
     * @param mergeNum 合并数量
     */
    public static List<StepBean> getStepNotMergeData(int mergeNum) {
        // Day totals use the same isMerge = 0 selection and empty-list fallback as the segments.
        List<StepBean> stepBeanList = LitePal.where("isMerge = ?", String.valueOf(0)).order("watchDate desc").limit(mergeNum).find(StepBean.class);
        return stepBeanList == null ? new ArrayList<StepBean>() : stepBeanList;
    }


    /**
     * 获取步数最大的值
     */
    public static StepBean getStepMax(String address) {
        // Highest watchStep among all of this device's StepBean rows on any date; null if there
        // are none.
        return LitePal
                .where("address = ?", address)
                .order("watchStep desc")
                .findFirst(StepBean.class);
    }
}
