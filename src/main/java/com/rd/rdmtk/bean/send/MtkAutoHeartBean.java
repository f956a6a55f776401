/*
 * Holds the automatic heart-rate schedule: an on/off flag, start and end hour and minute, and a
 * time value. The defaults give a disabled 09:00 to 11:00 window with time 0.
 */
package com.rd.rdmtk.bean.send;

/********
 *心率时间
 */
public class MtkAutoHeartBean {
    private boolean check=false;
    private int start_h=9;
    private int start_m=0;
    private int end_h=11;
    private int end_m=0;
    private int time=0;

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

    /**
     * Keeps the field defaults above.
     */
    public MtkAutoHeartBean() {

    }

    /**
     * Arguments follow field order: check, start hour, start minute, end hour, end minute, time.
     * Nothing is range-checked, so an end before the start is kept as given.
     */
    public MtkAutoHeartBean( boolean check, int start_h, int start_m, int end_h, int end_m, int time) {
        this.check = check;
        this.start_h = start_h;
        this.start_m = start_m;
        this.end_h = end_h;
        this.end_m = end_m;
        this.time = time;
    }
}
