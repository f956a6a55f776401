/*
 * Groups map data built from AMap LatLng points: a new and an old coordinate list, a single end
 * point and a list of PolylineOptions for drawing lines. It only stores references; all four
 * fields are null until set, and nothing keeps the lists and the end point consistent with each
 * other.
 */
package com.rd.rdpresenter.bean;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

public class LatLngParentBean {
    private List<LatLng> newLatLngList, oldLatLngList;
    private LatLng endPoint;
    private List<PolylineOptions> polylineOptions;

    public LatLng getEndPoint() {
        return endPoint;
    }

    public List<LatLng> getNewLatLngList() {
        return newLatLngList;
    }

    public List<LatLng> getOldLatLngList() {
        return oldLatLngList;
    }

    public List<PolylineOptions> getPolylineOptions() {
        return polylineOptions;
    }

    public void setEndPoint(LatLng endPoint) {
        this.endPoint = endPoint;
    }

    public void setNewLatLngList(List<LatLng> newLatLngList) {
        this.newLatLngList = newLatLngList;
    }

    public void setOldLatLngList(List<LatLng> oldLatLngList) {
        this.oldLatLngList = oldLatLngList;
    }

    public void setPolylineOptions(List<PolylineOptions> polylineOptions) {
        this.polylineOptions = polylineOptions;
    }
}
