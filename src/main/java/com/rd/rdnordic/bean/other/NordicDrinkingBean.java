/*
 * Holds a reminder's on/off flag, its start and end times as hour and minute fields, a weekday
 * value and an interval. Each is set and read through plain accessors with no checks.
 */
package com.rd.rdnordic.bean.other;

/**
 * Drink-water reminder.
 */
public class NordicDrinkingBean {

    private boolean check;
    /**
     * Times are split into hours and minutes: 08:00 to 20:30 is startHours 8, startMinutes 0,
     * endHours 20 and endMinutes 30.
     */
    private int startHours;
    private int startMinutes;
    private int endHours;
    private int endMinutes;
    /**
     * weeks is a plain int with no decoding in this class.
     */
    private int weeks;
    /**
     * No lower bound is applied, so 0 is stored as given.
     */
    private int timeInterval;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getStartHours() {
        return startHours;
    }

    public void setStartHours(int startHours) {
        this.startHours = startHours;
    }

    public int getStartMinutes() {
        return startMinutes;
    }

    public void setStartMinutes(int startMinutes) {
        this.startMinutes = startMinutes;
    }

    public int getEndHours() {
        return endHours;
    }

    public void setEndHours(int endHours) {
        this.endHours = endHours;
    }

    public int getEndMinutes() {
        return endMinutes;
    }

    public void setEndMinutes(int endMinutes) {
        this.endMinutes = endMinutes;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }
}
