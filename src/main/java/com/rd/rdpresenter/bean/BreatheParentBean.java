/*
 * Holds respiratory-rate data for display: a list of MoreColumnarData columns plus totalTime and
 * totalDay counters that start at 0.
 */
package com.rd.rdpresenter.bean;

import java.util.List;

/*********************************
 * 呼吸率数据
 ********************************/
public class BreatheParentBean {
    /**
     * Null until setMoreColumnarList is called; the getter returns this same reference rather than
     * a copy.
     */
    private List<MoreColumnarData> moreColumnarList;
    private int totalTime = 0;
    private int totalDay = 0;

    public List<MoreColumnarData> getMoreColumnarList() {
        return moreColumnarList;
    }


    public int getTotalDay() {
        return totalDay;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setMoreColumnarList(List<MoreColumnarData> moreColumnarList) {
        this.moreColumnarList = moreColumnarList;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
