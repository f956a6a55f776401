/*
 * Holds summary step data: an int step total, a float distance total, an int day count and the
 * MoreColumnarData list for the bar chart. The totals are stored separately, so nothing derives
 * them from the list. They default to 0 and the list to null.
 */
package com.rd.rdpresenter.bean;

import java.util.List;

/*********************************
 * 运动步数、卡路里、距离等等
 ********************************/
public class StepPartParentBean {
    private int totalSteps;
    private float totalDistance;
    private int totalDay;
    private List<MoreColumnarData> moreColumnarList;

    public List<MoreColumnarData> getMoreColumnarList() {
        return moreColumnarList;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setMoreColumnarList(List<MoreColumnarData> moreColumnarList) {
        this.moreColumnarList = moreColumnarList;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }
}
