package com.rd.rdbluetooth.bean;

/**
 * Sedentary reminder: switch, daily window in whole hours, repeat weekdays (bit 0 = Monday ... bit 6 = Sunday), interval in minutes and the step count below which the watch warns.
 */
public class SedentaryBean {
    private boolean check;
    private int startHours = 8;
    private int endHours = 22;
    private int weeks = 127;
    private int warnTime = 60;
    private int warnStep = 100;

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

    public int getEndHours() {
        return endHours;
    }

    public void setEndHours(int endHours) {
        this.endHours = endHours;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(int warnTime) {
        this.warnTime = warnTime;
    }

    public int getWarnStep() {
        return warnStep;
    }

    public void setWarnStep(int warnStep) {
        this.warnStep = warnStep;
    }
}
