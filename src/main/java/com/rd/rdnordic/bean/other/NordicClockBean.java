package com.rd.rdnordic.bean.other;

/**
 * One alarm as the watch keeps it; weeks is a bit mask of weekdays.
 */
public class NordicClockBean {

    private boolean clockCheck;
    private int clockLabel;
    private int hours;
    private int minutes;
    private int weeks;

    public boolean isClockCheck() {
        return clockCheck;
    }

    public void setClockCheck(boolean clockCheck) {
        this.clockCheck = clockCheck;
    }

    public int getClockLabel() {
        return clockLabel;
    }

    public void setClockLabel(int clockLabel) {
        this.clockLabel = clockLabel;
    }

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

    /**
     * An unused alarm slot of the watch: its time is not a valid hour and minute.
     */
    public boolean isFilter() {
        return hours < 0 || hours > 23 || minutes < 0 || minutes > 59;
    }
}
