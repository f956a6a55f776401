/*
 * Holds one int setting, met, which reads 0 until set.
 */
package com.rd.rdhttp.bean.other;

public class MetSettingData {

    private int met;

    public int getMet() {
        return met;
    }

    public void setMet(int met) {
        this.met = met;
    }
}
