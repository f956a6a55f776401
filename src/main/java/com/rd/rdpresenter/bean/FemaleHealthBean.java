/*
 * Holds female health inputs: the current date and the menstrual start date as strings, plus
 * menstrual length and cycle as ints. No date format is parsed or checked here. The ints stay 0
 * until set, so consumers must handle a zero cycle or length.
 */
package com.rd.rdpresenter.bean;

/*********************************
 * 女性健康数据
 ********************************/
public class FemaleHealthBean {
    private String currentDate;
    private String menstrualStartDate;
    private int  menstrualLength;
    private int cycle;

    public String getCurrentDate() {
        return currentDate;
    }

    public int getCycle() {
        return cycle;
    }

    public int getMenstrualLength() {
        return menstrualLength;
    }

    public String getMenstrualStartDate() {
        return menstrualStartDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setMenstrualLength(int menstrualLength) {
        this.menstrualLength = menstrualLength;
    }

    public void setMenstrualStartDate(String menstrualStartDate) {
        this.menstrualStartDate = menstrualStartDate;
    }
}
