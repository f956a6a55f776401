/*
 * Stores one latitude and longitude pair, set either through the two-argument constructor or
 * through the setters.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One track point of a sport session.
 */
public class PointBean extends BaseDataSupport {
    private double latitude;
    private double longitude;

    /**
     * Java adds no default constructor once another one is declared, so this one is written out;
     * it leaves both coordinates at 0.0.
     */
    public PointBean() {
    }

    public PointBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
