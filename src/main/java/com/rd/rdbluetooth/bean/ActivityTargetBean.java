/*
 * Holds the step-counting targets for steps, duration and calories as three strings, starting at
 * "10000", "60" and "200". The setters store whatever string they are given, with no parsing or
 * range check.
 */
package com.rd.rdbluetooth.bean;

/**
 * 记步设置 目标数
 */
public class ActivityTargetBean {

    private String steps = "10000";
    private String duration="60";
    private String calories = "200";
    public ActivityTargetBean() {
        super();
    }
    public String getCalories() {
        return calories;
    }
    public String getDuration() {
        return duration;
    }
    public String getSteps() {
        return steps;
    }
    public void setCalories(String calories) {
        this.calories = calories;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }
    public void setSteps(String steps) {
        this.steps = steps;
    }

}
