/*
 * Holds the scheduled blood-sugar measurement setting: an on/off switch that starts off, and a
 * daily window from 8:00 to 22:00 kept as separate hour and minute ints. The setters accept any
 * int, so nothing here checks that the start comes before the end or that hours and minutes are in
 * range.
 */
package com.rd.rdbluetooth.bean;

/**
 * description：定时测量血糖(BS)
 */

public class AutoMonitorBsBean {
    private boolean check = false;// 开关状态
    private int start_h = 8;// 初始是8:00
    private int start_m = 0;
    private int end_h = 22;
    private int end_m = 0;
    /**
     * Defaults to 30; this class does not fix its unit.
     */
    private int time = 30;
    public int getEnd_h() {
        return end_h;
    }
    public int getEnd_m() {
        return end_m;
    }
    public int getStart_h() {
        return start_h;
    }
    public int getStart_m() {
        return start_m;
    }
    public int getTime() {
        return time;
    }
    public boolean isCheck() {
        return check;
    }
    public void setCheck(boolean check) {
        this.check = check;
    }
    public void setEnd_h(int end_h) {
        this.end_h = end_h;
    }
    public void setEnd_m(int end_m) {
        this.end_m = end_m;
    }
    public void setStart_h(int start_h) {
        this.start_h = start_h;
    }
    public void setStart_m(int start_m) {
        this.start_m = start_m;
    }
    public void setTime(int time) {
        this.time = time;
    }

}
