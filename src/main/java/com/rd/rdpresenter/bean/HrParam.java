/*
 * Pairs a float width with a date string, both stored as given with no format or range check.
 */
package com.rd.rdpresenter.bean;

public class HrParam {
    private float width;
    private String date;

    public String getDate() {
        return date;
    }

    public float getWidth() {
        return width;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
