/*
 * Holds an on/off flag and a window's start and end as separate hour and minute fields, each read
 * and written through plain accessors.
 */
package com.rd.rdnordic.bean.other;

/**
 * Do-not-disturb window.
 */
public class NordicNoDisturbingBean {

    private boolean check;
    /**
     * No order is enforced, so an end earlier than the start, such as 22:00 to 07:00, is stored as
     * given.
     */
    private int startHours;
    private int startMinutes;
    private int endHours;
    private int endMinutes;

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
}
