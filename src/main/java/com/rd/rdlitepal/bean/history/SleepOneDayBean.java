/*
 * Holds the same day-level sleep fields as SleepDayBean but keeps SleepReportData records, and can
 * be built straight from a DaySleepBean. Total sleep is derived as light plus deep; everything
 * else is plain storage.
 */
package com.rd.rdlitepal.bean.history;

import com.rd.rdlitepal.bean.table.DaySleepBean;
import com.rd.rdlitepal.bean.table.SleepReportData;

import java.util.ArrayList;
import java.util.List;

public class SleepOneDayBean {
    private String date;
    private List<SleepReportData> list;
    private long timeStartSleep, timeEndSleep;
    private int timeDeepSleep, timeLightSleep, timeAwake, awakeNumber;

    {
        // Runs before either constructor body, so both start from an empty list and zeroed counts;
        // the copy constructor then overwrites the counts but keeps the empty list.
        list = new ArrayList<>();
        timeStartSleep = timeEndSleep = 0L;
        timeDeepSleep = timeLightSleep = timeAwake = awakeNumber = 0;
    }

    public SleepOneDayBean() {}

    public int getAwakeNumber() {
        return awakeNumber;
    }

    public String getDate() {
        return date;
    }

    public List<SleepReportData> getList() {
        return list;
    }

    /**
     * Awake time is not included: light 150 plus deep 75 returns 225.
     */
    public int getTimeAllSleep() {
        return timeLightSleep + timeDeepSleep;
    }

    public int getTimeAwake() {
        return timeAwake;
    }

    public int getTimeDeepSleep() {
        return timeDeepSleep;
    }

    public long getTimeEndSleep() {
        return timeEndSleep;
    }

    public int getTimeLightSleep() {
        return timeLightSleep;
    }

    public long getTimeStartSleep() {
        return timeStartSleep;
    }

    public void setAwakeNumber(int awakeNumber) {
        this.awakeNumber = awakeNumber;
    }

    /**
     * Returns this, so setters can be chained after construction.
     */
    public SleepOneDayBean setDate(String date) {
        this.date = date;
        return this;
    }

    public void setList(List<SleepReportData> list) {
        this.list = list;
    }

    public void setTimeAwake(int timeAwake) {
        this.timeAwake = timeAwake;
    }

    public void setTimeDeepSleep(int timeDeepSleep) {
        this.timeDeepSleep = timeDeepSleep;
    }

    public void setTimeEndSleep(long timeEndSleep) {
        this.timeEndSleep = timeEndSleep;
    }

    public void setTimeLightSleep(int timeLightSleep) {
        this.timeLightSleep = timeLightSleep;
    }

    public void setTimeStartSleep(long timeStartSleep) {
        this.timeStartSleep = timeStartSleep;
    }

    /**
     * Copies seven summary values from the given DaySleepBean but none of its report records, so
     * getList stays empty until setList is called. A null bean throws NullPointerException at the
     * first getter call.
     */
    public SleepOneDayBean(DaySleepBean bean) {
        this.timeStartSleep = bean.getTimeStartSleep();
        this.timeEndSleep = bean.getTimeEndSleep();
        this.timeDeepSleep = bean.getTimeDeepSleep();
        this.timeLightSleep = bean.getTimeLightSleep();
        this.timeAwake = bean.getTimeAwake();
        this.awakeNumber = bean.getAwakeNumber();
        this.date = bean.getDate();
    }
}
