/*
 * Holds the cycle settings as plain int fields plus an enable flag: a start date split into year,
 * month and day, continuousDay, cycle, two remind-day counts and a reminder time. Every accessor
 * reads or writes its field directly.
 */
package com.rd.rdnordic.bean.other;

/**
 * Menstrual cycle settings sent to the watch.
 */
public class NordicMenstrualBean {

    private boolean enable;
    /**
     * The start date is three separate ints with no calendar check, so a value such as day 31 in a
     * 30-day month is stored as given.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    /**
     * continuousDay and cycle are independent ints, and nothing here checks one against the other,
     * so 5 with 28 and 40 with 28 are both kept.
     */
    private int continuousDay;
    private int cycle;
    /**
     * menBefRemindDay and ovuBefRemindDay are stored as given, with no bound against cycle.
     */
    private int menBefRemindDay;
    private int ovuBefRemindDay;
    /**
     * The reminder time is an hour and minute pair, for example 9 and 0 for 09:00.
     */
    private int remindHour;
    private int remindMinute;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public int getContinuousDay() {
        return continuousDay;
    }

    public void setContinuousDay(int continuousDay) {
        this.continuousDay = continuousDay;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getMenBefRemindDay() {
        return menBefRemindDay;
    }

    public void setMenBefRemindDay(int menBefRemindDay) {
        this.menBefRemindDay = menBefRemindDay;
    }

    public int getOvuBefRemindDay() {
        return ovuBefRemindDay;
    }

    public void setOvuBefRemindDay(int ovuBefRemindDay) {
        this.ovuBefRemindDay = ovuBefRemindDay;
    }

    public int getRemindHour() {
        return remindHour;
    }

    public void setRemindHour(int remindHour) {
        this.remindHour = remindHour;
    }

    public int getRemindMinute() {
        return remindMinute;
    }

    public void setRemindMinute(int remindMinute) {
        this.remindMinute = remindMinute;
    }
}
