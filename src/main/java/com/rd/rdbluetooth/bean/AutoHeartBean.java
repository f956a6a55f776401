/*
 * Plain holder of the settings: off by default, a window from 00:00 to 23:59 (the whole day) and
 * an interval of 60.
 */
package com.rd.rdbluetooth.bean;

/**
 * Automatic heart-rate measurement: switch, daily window and interval in minutes.
 */
public class AutoHeartBean {
    /**
     * False until set; the window and interval are kept even while off.
     */
    private boolean check;
    private int start_h;
    private int start_m;
    private int end_h = 23;
    private int end_m = 59;
    private int time = 60;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getStart_h() {
        return start_h;
    }

    /**
     * Setters store values as given; hours and minutes are not range-checked here.
     */
    public void setStart_h(int start_h) {
        this.start_h = start_h;
    }

    public int getStart_m() {
        return start_m;
    }

    public void setStart_m(int start_m) {
        this.start_m = start_m;
    }

    public int getEnd_h() {
        return end_h;
    }

    public void setEnd_h(int end_h) {
        this.end_h = end_h;
    }

    public int getEnd_m() {
        return end_m;
    }

    public void setEnd_m(int end_m) {
        this.end_m = end_m;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
