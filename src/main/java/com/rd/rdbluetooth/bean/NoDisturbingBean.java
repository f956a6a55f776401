/*
 * Holds a switch and a start and end time; the defaults make the window 22:00 to 08:00 and off,
 * and setters accept any ints without checking that hours or minutes are in range.
 */
package com.rd.rdbluetooth.bean;

/**
 * Do-not-disturb window; the end may be earlier than the start, meaning the window runs past midnight.
 */
public class NoDisturbingBean {
    private boolean check;
    private int startHours = 22;
    private int startMinutes;
    /**
     * With the defaults, the end (08:00) is earlier than the start (22:00), so the window crosses
     * midnight and lasts 10 hours.
     */
    private int endHours = 8;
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
