/*
 * Holds one step record as four plain fields with direct getters and setters. It has no base class
 * and no initial values, so every field starts at zero.
 */
package com.rd.rdmtk.bean.other;

/**
 * One step record of an MTK watch: time, steps, distance (km) and calories.
 */
public class StepData {

    private long watchDate;
    private int step;
    /**
     * distance and calorie are floats and step is an int, so only steps are whole numbers.
     */
    private float distance;
    private float calorie;

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }
}
