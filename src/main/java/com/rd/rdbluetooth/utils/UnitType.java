/*
 * Pairs two unit settings, length (Metric 0, Imperial 1) and temperature (Celsius 0, Fahrenheit
 * 1), so getValue alone does not identify a constant. setValue changes a shared enum constant for
 * the whole process.
 */
package com.rd.rdbluetooth.utils;

/**
 * 单位类型
 */

public enum UnitType {
    Metric(0),//公制
    Imperial(1),//英制

    Celsius(0),//摄氏
    Fahrenheit(1);//华氏


    private int value;

    private UnitType(int value) {
        this.value = value;
    }

    public static UnitType[] getAll() {
        return new UnitType[]{Metric, Imperial, Celsius, Fahrenheit};
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
