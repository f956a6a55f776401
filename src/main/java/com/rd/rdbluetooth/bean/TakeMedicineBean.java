/*
 * Mutable holder for a reminder count, an on/off flag and a list of NordicTakeMedicineClockBean
 * entries; clockNum is set on its own and is not kept in step with the list's size.
 */
package com.rd.rdbluetooth.bean;

import com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean;

import java.util.ArrayList;

public class TakeMedicineBean {
    private int clockNum;
    private boolean isEnable;
    private ArrayList<NordicTakeMedicineClockBean> beans = new ArrayList<>();

    public ArrayList<NordicTakeMedicineClockBean> getBeans() {
        return beans;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public int getClockNum() {
        return clockNum;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through getBeans.
     */
    public void setBeans(ArrayList<NordicTakeMedicineClockBean> beans) {
        this.beans = beans;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setClockNum(int clockNum) {
        this.clockNum = clockNum;
    }



}
