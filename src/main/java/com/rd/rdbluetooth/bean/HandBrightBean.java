/*
 * Holds the raise-to-wake screen setting: an on switch that starts off, a flag for whether the
 * band supports a time window, and that window as start and end hours and minutes. The default
 * window, 0:00 to 23:59, covers the whole day.
 */
package com.rd.rdbluetooth.bean;

/**
 * description：抬手亮屏数据
 */

public class HandBrightBean {
    private boolean check = false;// 开关状态

    /**
     * The window fields keep and accept values whatever this flag says; the class does not link
     * them.
     */
    private boolean isSupportTime = false; // 手环是否支持时段 抬手亮屏
    private int startHours = 0;
    private int startMinutes = 0;
    private int endHours = 23;
    private int endMinutes = 59;

    public int getEndHours() {
        return endHours;
    }

    public int getEndMinutes() {
        return endMinutes;
    }

    public int getStartHours() {
        return startHours;
    }

    public int getStartMinutes() {
        return startMinutes;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isSupportTime() {
        return isSupportTime;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setEndHours(int endHours) {
        this.endHours = endHours;
    }

    public void setEndMinutes(int endMinutes) {
        this.endMinutes = endMinutes;
    }

    public void setStartHours(int startHours) {
        this.startHours = startHours;
    }

    public void setStartMinutes(int startMinutes) {
        this.startMinutes = startMinutes;
    }

    public void setSupportTime(boolean isSupportTime) {
        this.isSupportTime = isSupportTime;
    }

}
