/*
 * Holds the summary figures for a set of step records: running totals of steps, calories and
 * distance, the largest single step, distance and calorie values, a target-progress figure, and
 * one StepPartDayBean. It does no computing of its own; a caller fills it through the setters and
 * reads it back through the getters. Every numeric field starts at zero, because the totals are
 * set to 0 explicitly and the maxima and progress get Java's default.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdlitepal.bean.history.StepPartDayBean;

public class StepStatisticsBean
{
    /**
     * Steps are counted as an int, while calories and distance are floats so they can hold
     * fractions.
     */
    private int totalAllStep = 0;
    private float totalAllCalorie = 0;
    private float totalAllDistance = 0;
    private int maxStep;
    private float maxDistance;
    private float maxCalorie;
    private int targetProgress;
    private StepPartDayBean stepPartDayBean;

    public float getMaxCalorie()
    {
        return maxCalorie;
    }

    public float getMaxDistance()
    {
        return maxDistance;
    }

    public int getMaxStep()
    {
        return maxStep;
    }

    public StepPartDayBean getStepPartDayBean()
    {
        return stepPartDayBean;
    }

    public int getTargetProgress()
    {
        return targetProgress;
    }

    public float getTotalAllCalorie()
    {
        return totalAllCalorie;
    }

    public float getTotalAllDistance()
    {
        return totalAllDistance;
    }

    public int getTotalAllStep()
    {
        return totalAllStep;
    }

    public void setMaxCalorie(float maxCalorie)
    {
        this.maxCalorie = maxCalorie;
    }

    public void setMaxDistance(float maxDistance)
    {
        this.maxDistance = maxDistance;
    }

    public void setMaxStep(int maxStep)
    {
        this.maxStep = maxStep;
    }

    /**
     * Stores the given bean by reference, so later changes made through the caller's object show
     * up here.
     */
    public void setStepPartDayBean(StepPartDayBean stepPartDayBeans)
    {
        this.stepPartDayBean = stepPartDayBeans;
    }

    public void setTargetProgress(int targetProgress)
    {
        this.targetProgress = targetProgress;
    }

    public void setTotalAllCalorie(float totalAllCalorie)
    {
        this.totalAllCalorie = totalAllCalorie;
    }

    public void setTotalAllDistance(float totalAllDistance)
    {
        this.totalAllDistance = totalAllDistance;
    }

    public void setTotalAllStep(int totalAllStep)
    {
        this.totalAllStep = totalAllStep;
    }
}
