/*
 * A plain mutable holder for one boolean and five int settings, each behind a getter and setter
 * that store the value unchanged. No setter checks its argument, so hour ranges, the weeks value
 * and the warn values are whatever the caller and the watch agree on.
 */
package com.rd.rdnordic.bean.other;

/**
 * Sedentary reminder as the watch keeps it.
 */
public class NordicSedentaryBean {

    /**
     * Starts false, and each int field below starts at zero, until its setter runs.
     */
    private boolean check;
    private int startHours;
    private int endHours;
    private int weeks;
    private int warnTime;
    private int warnStep;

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
