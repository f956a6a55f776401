/*
 * Plain holder for one sleep record: an int mode, a long time, an int start time and a double
 * percent, each stored and returned unchanged by its setter and getter.
 */
package com.rd.rdlitepal.bean.history;

public class ReportSleepData {

    /**
     * There is no initializer, so all four fields default to zero.
     */
    private int sleepModel;
    private long sleepTime;
    private int startTime;
    private double percent;

    public double getPercent() {
        return percent;
    }

    public int getSleepModel() {
        return sleepModel;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setSleepModel(int sleepModel) {
        this.sleepModel = sleepModel;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
