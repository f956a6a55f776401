/*
 * Holds summary sleep data: deep and light sleep durations as floats, a list of MoreColumnarData
 * columns for the table and a day count. No unit is fixed for the durations here; the numbers
 * default to 0 and the list to null.
 */
package com.rd.rdpresenter.bean;

import java.util.List;

public class SleepParentBean {

    /**
     * 深度睡眠
     */
    private float deepDuration;
    /**
     * 轻度睡眠
     */
    private float lightDuration;
    /**
     * 表格数据
     */
    private List<MoreColumnarData> moreColumnarList;

    /**
     * Set by callers; nothing here ties it to the list size.
     */
    private int totalDay;

    public float getDeepDuration() {
        return deepDuration;
    }

    public float getLightDuration() {
        return lightDuration;
    }

    public List<MoreColumnarData> getMoreColumnarList() {
        return moreColumnarList;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public void setDeepDuration(float deepDuration) {
        this.deepDuration = deepDuration;
    }

    public void setLightDuration(float lightDuration) {
        this.lightDuration = lightDuration;
    }

    public void setMoreColumnarList(List<MoreColumnarData> moreColumnarList) {
        this.moreColumnarList = moreColumnarList;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }
}
