/*
 * Holds the settings of one alarm as plain fields. Each setter stores its value unchanged and none
 * checks a range, so no bounds on the values are enforced here.
 */
package com.rd.rdmtk.bean.send;

/**
 * One alarm in the MTK watch command (CommandSender.setClockList).
 */
public class MtkClockBean {

    /**
     * hours and minutes are ints with no bound, so a value such as 24 or 60 is stored as given.
     */
    private int hours;
    private int minutes;
    /**
     * weeks, ring, alertType and type are stored as given, with no decoding in this class.
     */
    private int weeks;
    private int ring;
    private int alertType;
    /**
     * A boolean with no initial value, so a new alarm reads false until setClockCheck is called.
     */
    private boolean clockCheck;
    private int type;

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getRing() {
        return ring;
    }

    public void setRing(int ring) {
        this.ring = ring;
    }

    public int getAlertType() {
        return alertType;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public boolean isClockCheck() {
        return clockCheck;
    }

    public void setClockCheck(boolean clockCheck) {
        this.clockCheck = clockCheck;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
