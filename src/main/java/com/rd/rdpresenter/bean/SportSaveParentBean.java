/*
 * Bundles what is needed to save one sport session: a long date value, the SportDataEvent, the
 * LatLng track, an int time, an end flag and an int mode. It only stores values. The track list is
 * kept by reference, so later changes by the caller show through getLatLngList.
 */
package com.rd.rdpresenter.bean;

import com.amap.api.maps.model.LatLng;
import com.rd.rdmap.sport.event.SportDataEvent;

import java.util.List;

public class SportSaveParentBean {

    private long sportDate;
    private SportDataEvent sportDataEvent;
    private List<LatLng> latLngList;
    private int sportTime;
    /**
     * Defaults to false until setEndFin is called.
     */
    private boolean isEndFin;
    private int sportMode;

    public List<LatLng> getLatLngList() {
        return latLngList;
    }

    public SportDataEvent getSportDataEvent() {
        return sportDataEvent;
    }

    public long getSportDate() {
        return sportDate;
    }

    public int getSportMode() {
        return sportMode;
    }

    public int getSportTime() {
        return sportTime;
    }

    public boolean isEndFin() {
        return isEndFin;
    }

    public void setEndFin(boolean endFin) {
        isEndFin = endFin;
    }

    public void setLatLngList(List<LatLng> latLngList) {
        this.latLngList = latLngList;
    }

    public void setSportDataEvent(SportDataEvent sportDataEvent) {
        this.sportDataEvent = sportDataEvent;
    }

    public void setSportDate(long sportDate) {
        this.sportDate = sportDate;
    }

    public void setSportMode(int sportMode) {
        this.sportMode = sportMode;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }
}
