/*
 * Carries a list of MetPartBean entries with total, average, max, min and latest float figures
 * that callers set and read; no value is derived inside the class.
 */
package com.rd.rdlitepal.bean.history;

import com.rd.rdlitepal.bean.table.MetPartBean;

import java.util.ArrayList;
import java.util.List;

public class MetPartDayBean {
    private List<MetPartBean> list;
    private float totalMet, averageMet, maxMet, minMet, latestMet;

    {
        // The list starts empty and all five figures start at zero, so a bean that was never
        // filled reports zeros rather than null.
        list = new ArrayList<>();
        totalMet = averageMet = maxMet = minMet = latestMet = 0;
    }

    public float getAverageMet() {
        return averageMet;
    }

    public float getLatestMet() {
        return latestMet;
    }

    public List<MetPartBean> getList() {
        return list;
    }

    public float getMaxMet() {
        return maxMet;
    }

    public float getMinMet() {
        return minMet;
    }

    public float getTotalMet() {
        return totalMet;
    }

    public void setAverageMet(float averageMet) {
        this.averageMet = averageMet;
    }

    public void setLatestMet(float latestMet) {
        this.latestMet = latestMet;
    }

    /**
     * Replaces the list reference, so this bean stops holding the previous list.
     */
    public void setList(List<MetPartBean> list) {
        this.list = list;
    }

    public void setMaxMet(float maxMet) {
        this.maxMet = maxMet;
    }

    public void setMinMet(float minMet) {
        this.minMet = minMet;
    }

    public void setTotalMet(float totalMet) {
        this.totalMet = totalMet;
    }
}
