/*
 * Holds one list of BSBean readings, current, high, low and average float values, and three
 * Integer-keyed float maps. Callers fill these through setters and read them back through getters.
 * The class computes nothing itself, so every value is whatever a caller last stored.
 */
package com.rd.rdlitepal.bean.history;

import com.rd.rdlitepal.bean.table.BSBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BSPartDayBean {
    private List<BSBean> list;
    private float currentBS, heightBS, lowBS, averageBS;
    private Map<Integer, Float> highBsMap;
    private Map<Integer, Float> lowBsMap;
    private Map<Integer, Float> averageBsMap;

    {
        // Every list and map starts as an empty object and every float starts at zero, so getters
        // return non-null containers until a setter stores null.
        list = new ArrayList<>();
        currentBS = heightBS = lowBS = averageBS = 0;
        highBsMap = new HashMap<>();
        lowBsMap = new HashMap<>();
        averageBsMap = new HashMap<>();
    }

    public float getAverageBS() {
        return averageBS;
    }

    public Map<Integer, Float> getAverageBsMap() {
        return averageBsMap;
    }

    public float getCurrentBS() {
        return currentBS;
    }

    public float getHeightBS() {
        return heightBS;
    }

    public Map<Integer, Float> getHighBsMap() {
        return highBsMap;
    }

    /**
     * Returns the live list rather than a copy, so adding to it changes this bean.
     */
    public List<BSBean> getList() {
        return list;
    }

    public float getLowBS() {
        return lowBS;
    }

    public Map<Integer, Float> getLowBsMap() {
        return lowBsMap;
    }

    public void setAverageBS(float averageBS) {
        this.averageBS = averageBS;
    }

    public void setAverageBsMap(Map<Integer, Float> averageBsMap) {
        this.averageBsMap = averageBsMap;
    }

    public void setCurrentBS(float currentBS) {
        this.currentBS = currentBS;
    }

    public void setHeightBS(float heightBS) {
        this.heightBS = heightBS;
    }

    public void setHighBsMap(Map<Integer, Float> highBsMap) {
        this.highBsMap = highBsMap;
    }

    public void setList(List<BSBean> list) {
        this.list = list;
    }

    public void setLowBS(float lowBS) {
        this.lowBS = lowBS;
    }

    public void setLowBsMap(Map<Integer, Float> lowBsMap) {
        this.lowBsMap = lowBsMap;
    }
}
