/*
 * Pairs a long sport date with an int sport model value; both stay 0 until set, and nothing
 * validates them.
 */
package com.rd.rdpresenter.bean;

public class SportSumBean {
    private long sportDate;
    private int sportModel;

    public long getSportDate() {
        return sportDate;
    }

    public int getSportModel() {
        return sportModel;
    }

    public void setSportDate(long sportDate) {
        this.sportDate = sportDate;
    }

    public void setSportModel(int sportModel) {
        this.sportModel = sportModel;
    }
}
