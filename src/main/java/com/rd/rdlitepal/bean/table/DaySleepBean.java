/*
 * Stores one night's sleep summary as a LitePal row through BaseDataSupport, tagged by watch
 * address, with date and ym kept as text. ym is meant to equal the first seven characters of date,
 * but nothing here derives one from the other, so whoever sets them must keep them in step.
 */
package com.rd.rdlitepal.bean.table;

/**
 * The summary of one finished night (date yyyy-MM-dd, ym yyyy-MM); durations in minutes.
 */
public class DaySleepBean extends BaseDataSupport {
    private String address = "";
    /**
     * date and ym have no defaults, so unlike address they are null until set.
     */
    private String date;
    private String ym;
    /**
     * The start and end are longs while the durations are ints; nothing here checks that the end
     * follows the start or that the durations fit between them.
     */
    private long timeStartSleep;
    private long timeEndSleep;
    private int timeDeepSleep;
    private int timeLightSleep;
    /**
     * timeAwake is a duration and awakeNumber is a count; neither is derived from the other here.
     */
    private int timeAwake;
    private int awakeNumber;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getYm() {
        return ym;
    }

    public void setYm(String ym) {
        this.ym = ym;
    }

    public long getTimeStartSleep() {
        return timeStartSleep;
    }

    public void setTimeStartSleep(long timeStartSleep) {
        this.timeStartSleep = timeStartSleep;
    }

    public long getTimeEndSleep() {
        return timeEndSleep;
    }

    public void setTimeEndSleep(long timeEndSleep) {
        this.timeEndSleep = timeEndSleep;
    }

    public int getTimeDeepSleep() {
        return timeDeepSleep;
    }

    public void setTimeDeepSleep(int timeDeepSleep) {
        this.timeDeepSleep = timeDeepSleep;
    }

    public int getTimeLightSleep() {
        return timeLightSleep;
    }

    public void setTimeLightSleep(int timeLightSleep) {
        this.timeLightSleep = timeLightSleep;
    }

    public int getTimeAwake() {
        return timeAwake;
    }

    public void setTimeAwake(int timeAwake) {
        this.timeAwake = timeAwake;
    }

    public int getAwakeNumber() {
        return awakeNumber;
    }

    public void setAwakeNumber(int awakeNumber) {
        this.awakeNumber = awakeNumber;
    }
}
