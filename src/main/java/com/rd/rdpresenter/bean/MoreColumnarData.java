/*
 * Holds one column of a multi-column bar chart: an x-axis label and four int values, defaulting to
 * empty and 0.
 */
package com.rd.rdpresenter.bean;

/*********************************
 * 多列柱状图显示与运动相关数值：卡路里、步数、里程，或者睡眠相关数值：深睡、浅睡、早起
 * 或者无数值，显示周（3-4列）/月（31、29列）的日期
 ********************************/

public class MoreColumnarData {
    /**
     * x轴标题，显示周（3-4列）、月（31、29列）日期
     */
    private String xText = "";
    /**
     * 显示运动相关数值：卡路里、步数、里程，或者睡眠相关数值：深睡、浅睡、早起
     */
    private int yValue = 0;

    /**
     * yValue1 to yValue3 have no description here and are read and written only through
     * getValue1..3 and setValue1..3.
     */
    private int yValue1 = 0;

    private int yValue2 = 0;

    private int yValue3 = 0;

    /**
     * The accessors drop the x and y prefixes, so getText reads xText and getValue reads yValue.
     */
    public String getText() {
        return xText;
    }

    public int getValue() {
        return yValue;
    }

    public int getValue1() {
        return yValue1;
    }

    public int getValue2() {
        return yValue2;
    }

    public int getValue3() {
        return yValue3;
    }

    public void setText(String text) {
        this.xText = text;
    }

    public void setValue(int value) {
        this.yValue = value;
    }

    public void setValue1(int value1) {
        this.yValue1 = value1;
    }

    public void setValue2(int value2) {
        this.yValue2 = value2;
    }

    public void setValue3(int value3) {
        this.yValue3 = value3;
    }
}
