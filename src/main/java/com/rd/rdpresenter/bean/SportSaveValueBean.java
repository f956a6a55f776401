/*
 * Holds an end flag, false by default, and an int id that starts at 1 rather than 0.
 */
package com.rd.rdpresenter.bean;

public class SportSaveValueBean {
    private boolean isEndFin = false;
    private int id = 1;

    public int getId() {
        return id;
    }

    public boolean isEndFin() {
        return isEndFin;
    }

    public void setEndFin(boolean endFin) {
        isEndFin = endFin;
    }

    public void setId(int id) {
        this.id = id;
    }
}
