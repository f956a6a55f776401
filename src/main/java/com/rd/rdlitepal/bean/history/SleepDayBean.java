/*
 * Gathers one date's sleep figures: a list of ReportSleepData records, long start and end times,
 * and int deep, light, awake and wake-count values. Callers fill it through setters, and total
 * sleep is the only value it derives.
 */
package com.rd.rdlitepal.bean.history;

import java.util.ArrayList;
import java.util.List;

public class SleepDayBean {
    private String date;
    private List<ReportSleepData> list;
    private long timeStartSleep, timeEndSleep;
    private int timeDeepSleep, timeLightSleep, timeAwake, awakeNumber;

    {
        // The empty list and zeroed counters make an unfilled day read as no sleep; date stays
        // null until it is set.
        list = new ArrayList<>();
        timeStartSleep = timeEndSleep = 0L;
        timeDeepSleep = timeLightSleep = timeAwake = awakeNumber = 0;
    }

    public int getAwakeNumber() {
        return awakeNumber;
    }

    public String getDate() {
        return date;
    }

    public List<ReportSleepData> getList() {
        return list;
    }

    /**
     * The total counts light plus deep sleep and leaves awake time out; for example, light 200 and
     * deep 90 give 290.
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
     * Returns this so a new bean can be dated inline, as in new SleepDayBean().setDate(d).
     */
    public SleepDayBean setDate(String date) {
        this.date = date;
        return this;
    }

    public void setList(List<ReportSleepData> list) {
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
}
