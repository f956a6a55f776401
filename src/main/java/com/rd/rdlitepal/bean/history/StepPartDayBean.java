/*
 * Builds per-period step summaries from StepBean readings. setDifferenceDay keeps one StepPartBean
 * per formatted date, and setDifferenceHour keeps one per hour. Both methods update running totals
 * of steps, calorie and distance, and both read and write the same list and totals. The hourly
 * method treats each reading as a cumulative count and stores only the increase since the last
 * reading, so its readings must arrive in time order. Max distance, max calorie, minutes and the
 * three progress values are not computed here; they hold whatever their setters store.
 */
package com.rd.rdlitepal.bean.history;

import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;

import app.util2.ValueUtils;
import app.util2.DateUtils;

import java.util.ArrayList;

public class StepPartDayBean {
    private ArrayList<StepPartBean> list;
    private int totalStep, maxStep;
    private float totalCalorie, totalDistance, totalMinutes, maxDistance, maxCalorie;
    private int stepProgress, calorieProgress, durationProgress;

    {
        // Both methods test list.isEmpty() to detect the first reading, so the empty list and
        // zeroed totals give that first call a known starting point.
        list = new ArrayList<>();
        totalStep = maxStep = 0;
        totalCalorie = totalDistance = totalMinutes = maxDistance = maxCalorie = 0;
        stepProgress = calorieProgress = durationProgress = 0;
    }

    public int getCalorieProgress() {
        return calorieProgress;
    }

    public int getDurationProgress() {
        return durationProgress;
    }

    public ArrayList<StepPartBean> getList() {
        return list;
    }

    public float getMaxCalorie() {
        return maxCalorie;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public int getMaxStep() {
        return maxStep;
    }

    public int getStepProgress() {
        return stepProgress;
    }

    public float getTotalCalorie() {
        return totalCalorie;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public float getTotalMinutes() {
        return totalMinutes;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setCalorieProgress(int calorieProgress) {
        this.calorieProgress = calorieProgress;
    }

    /**
     * 按天保存
     */
    public void setDifferenceDay(StepBean bean) {
        // A null reading, or one with zero or negative steps, leaves the bean untouched.
        if (bean == null) return;
        if (bean.getWatchStep() <= 0) return;
        // Dates are matched by comparing DateUtils.formatDate strings, and the loop stops at the
        // first match.
        if (!list.isEmpty()) {
            boolean isAdd = false;
            for (int i = 0; i < list.size(); i++) {
                if (DateUtils.formatDate(list.get(i).getWatchDate()).equals(DateUtils.formatDate(bean.getWatchDate()))) {
                    StepPartBean temp = list.get(i);
                    isAdd = true;
                    int stepDiff = bean.getWatchStep() - temp.getWatchStep();
                    // Only a rise counts. With an entry at 3000 and a reading of 3500, stepDiff is
                    // 500, so the entry becomes 3500 and totalStep grows by 500. A reading of 2800
                    // changes nothing, not even calorie or distance.
                    if (stepDiff > 0) {
                        temp.setWatchStep(bean.getWatchStep());
                        totalStep += stepDiff;
                        // Calorie and distance are checked separately and each can only grow, so a
                        // reading with more steps but a lower calorie keeps the stored calorie.
                        float calorieDiff = bean.getWatchCalorie() - temp.getWatchCalorie();
                        if (calorieDiff > 0) {
                            temp.setWatchCalorie(bean.getWatchCalorie());
                            totalCalorie += calorieDiff;
                        }
                        float distanceDiff = bean.getWatchDistance() - temp.getWatchDistance();
                        if (distanceDiff > 0) {
                            temp.setWatchDistance(bean.getWatchDistance());
                            totalDistance += distanceDiff;
                        }
                    }
                    break;
                }
            }
            // A date not yet in the list is appended with the reading's full values, and those
            // values are added to the totals.
            if (!isAdd) {
                StepPartBean temp = new StepPartBean();
                totalStep += bean.getWatchStep();
                totalCalorie += bean.getWatchCalorie();
                totalDistance += bean.getWatchDistance();
                temp.setAddress(bean.getAddress());
                temp.setWatchStep(bean.getWatchStep());
                temp.setWatchCalorie(bean.getWatchCalorie());
                temp.setWatchDistance(bean.getWatchDistance());
                temp.setWatchDate(bean.getWatchDate());
                list.add(temp);
            }
        } else {
            StepPartBean temp = new StepPartBean();
            // On the first entry the totals are assigned, not added, so any totals set earlier
            // through setters are replaced by this reading.
            totalStep = bean.getWatchStep();
            totalCalorie = bean.getWatchCalorie();
            totalDistance = bean.getWatchDistance();
            temp.setAddress(bean.getAddress());
            temp.setWatchStep(totalStep);
            temp.setWatchCalorie(totalCalorie);
            temp.setWatchDistance(totalDistance);
            temp.setWatchDate(bean.getWatchDate());
            list.add(temp);
        }

    }

    /**
     * 按小时保存
     */
    public void setDifferenceHour(StepBean bean) {
        if (bean == null) return;
        if (bean.getWatchStep() <= 0) return;
        if (list.isEmpty()) {
            // The first reading sets the totals and maxStep to its full cumulative values, and
            // later readings are measured against these totals.
            StepPartBean temp = new StepPartBean();
            totalStep = bean.getWatchStep();
            totalCalorie = bean.getWatchCalorie();
            totalDistance = bean.getWatchDistance();
            this.maxStep = bean.getWatchStep();
            temp.setAddress(bean.getAddress());
            temp.setWatchStep(totalStep);
            temp.setWatchCalorie(totalCalorie);
            temp.setWatchDistance(totalDistance);
            temp.setWatchDate(bean.getWatchDate());
            list.add(temp);
        } else {
            StepPartBean temp = null;
            // Matching compares only the parsed formatHour value, and the loop does not break, so
            // if several entries share an hour the last one wins.
            int date = ValueUtils.parseIntSafe(DateUtils.formatHour(bean.getWatchDate()));
            for (StepPartBean partBean : list) {
                if (date == ValueUtils.parseIntSafe(DateUtils.formatHour(partBean.getWatchDate()))) {
                    temp = partBean;
                }
            }
            boolean isAdd = false;
            // A new hour bucket starts at zero and is kept only if the reading raises the step
            // total.
            if (temp == null) {
                isAdd = true;
                temp = new StepPartBean();
                temp.setWatchDate(bean.getWatchDate());
                temp.setAddress(bean.getAddress());
                temp.setWatchStep(0);
                temp.setWatchDistance(0);
                temp.setWatchCalorie(0);
            }
            // Worked case: a first reading of 1000 steps at hour 8 gives the list [1000] and
            // totalStep 1000. A reading of 1500 at hour 9 creates bucket 9 with 500 at index 0. A
            // later 1700 at hour 9 raises that bucket to 700 and totalStep to 1700, while maxStep
            // stays 1000.
            if (bean.getWatchStep() - totalStep > 0) {
                temp.setWatchStep(temp.getWatchStep() + bean.getWatchStep() - totalStep);
                totalStep = bean.getWatchStep();
                // Calorie and distance increments are taken only when steps rose, and each only if
                // its own cumulative value also rose.
                if (bean.getWatchCalorie() - totalCalorie > 0) {
                    temp.setWatchCalorie(temp.getWatchCalorie() + (bean.getWatchCalorie() - totalCalorie));
                    totalCalorie = bean.getWatchCalorie();
                }
                if (bean.getWatchDistance() - totalDistance > 0) {
                    temp.setWatchDistance(temp.getWatchDistance() + (bean.getWatchDistance() - totalDistance));
                    totalDistance = bean.getWatchDistance();
                }
                if (isAdd) list.add(0, temp);
                // maxStep tracks the largest single bucket, but only the bucket just changed is
                // checked.
                if (temp.getWatchStep() > maxStep) maxStep = temp.getWatchStep();
            }

        }
    }

    public void setDurationProgress(int durationProgress) {
        this.durationProgress = durationProgress;
    }

    public void setList(ArrayList<StepPartBean> list) {
        this.list = list;
    }

    public void setMaxCalorie(float maxCalorie) {
        this.maxCalorie = maxCalorie;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

    public void setStepProgress(int stepProgress) {
        this.stepProgress = stepProgress;
    }

    public void setTotalCalorie(float totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalMinutes(float totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }
}
