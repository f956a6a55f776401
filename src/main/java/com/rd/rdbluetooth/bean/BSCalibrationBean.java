/*
 * Carries one blood-sugar calibration entry: an int calibration kind, a string type, the value the
 * user entered, and the user's upper and lower blood-sugar limits as floats. There is no
 * constructor, so the numbers start at 0 and type starts at null.
 */
package com.rd.rdbluetooth.bean;

/**
 * description：血糖校准相关
 */

public class BSCalibrationBean {
    private int dataType;// 校准类型

    private String type; // 类型

    private float value; // 用户校准输入值

    /**
     * Nothing here keeps upperLimit above lowerLimit; each is stored as given.
     */
    private float upperLimit;// 用户输入血糖上限值
    private float lowerLimit;// 用户输入血糖下限值

    public int getDataType() {
        return dataType;
    }

    public float getLowerLimit() {
        return lowerLimit;
    }

    public String getType() {
        return type;
    }

    public float getUpperLimit() {
        return upperLimit;
    }

    public float getValue() {
        return value;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setLowerLimit(float lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpperLimit(float upperLimit) {
        this.upperLimit = upperLimit;
    }

    public void setValue(float value) {
        this.value = value;
    }

}
