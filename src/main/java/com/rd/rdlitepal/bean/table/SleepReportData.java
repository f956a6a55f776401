/*
 * Stores one segment of a night's sleep report as plain fields with direct getters and setters,
 * keeping both a String date and a long watchDate on each record.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One stage segment of a finished night: mode, length in minutes, start in minutes after 21:00.
 */
public class SleepReportData extends BaseDataSupport {
    private String address = "";
    /**
     * Has no initial value, so getDate returns null until setDate is called, unlike address, which
     * starts as an empty string.
     */
    private String date;
    private long watchDate;
    private int sleepModel;
    /**
     * Going by the class comment, a segment with startTime 30 and sleepTime 45 runs from 21:30 to
     * 22:15.
     */
    private int sleepTime;
    private int startTime;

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

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public int getSleepModel() {
        return sleepModel;
    }

    public void setSleepModel(int sleepModel) {
        this.sleepModel = sleepModel;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
