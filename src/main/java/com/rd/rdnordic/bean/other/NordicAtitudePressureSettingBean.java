/*
 * Holds an air pressure, an altitude and a position split into type, degree, minute and second
 * parts for each axis. All of them are int fields, read and written through plain accessors with
 * no checks.
 */
package com.rd.rdnordic.bean.other;

/**
 * Air pressure, altitude and position sent to the watch.
 */
public class NordicAtitudePressureSettingBean {

    /**
     * Every field is an int, so pressure and altitude carry no fraction; a value such as 1013.6
     * has to be converted to int before setAirPressure takes it.
     */
    private int airPressure;
    private int atitude;
    private int longitudeType;
    /**
     * Longitude is kept as degree, minute and second parts: 113.5 degrees splits into degree 113,
     * minute 30 and second 0, because 0.5 × 60 = 30.
     */
    private int longitudeDegree;
    private int longitudeMin;
    private int longitudeSec;
    /**
     * Latitude uses the same layout of type, degree, minute and second as longitude, and is stored
     * separately from it.
     */
    private int latitudeType;
    private int latitudeDegree;
    private int latitudeMin;
    private int latitudeSec;

    public int getAirPressure() {
        return airPressure;
    }

    public void setAirPressure(int airPressure) {
        this.airPressure = airPressure;
    }

    public int getAtitude() {
        return atitude;
    }

    public void setAtitude(int atitude) {
        this.atitude = atitude;
    }

    public int getLongitudeType() {
        return longitudeType;
    }

    public void setLongitudeType(int longitudeType) {
        this.longitudeType = longitudeType;
    }

    public int getLongitudeDegree() {
        return longitudeDegree;
    }

    public void setLongitudeDegree(int longitudeDegree) {
        this.longitudeDegree = longitudeDegree;
    }

    public int getLongitudeMin() {
        return longitudeMin;
    }

    public void setLongitudeMin(int longitudeMin) {
        this.longitudeMin = longitudeMin;
    }

    public int getLongitudeSec() {
        return longitudeSec;
    }

    public void setLongitudeSec(int longitudeSec) {
        this.longitudeSec = longitudeSec;
    }

    public int getLatitudeType() {
        return latitudeType;
    }

    public void setLatitudeType(int latitudeType) {
        this.latitudeType = latitudeType;
    }

    public int getLatitudeDegree() {
        return latitudeDegree;
    }

    public void setLatitudeDegree(int latitudeDegree) {
        this.latitudeDegree = latitudeDegree;
    }

    public int getLatitudeMin() {
        return latitudeMin;
    }

    public void setLatitudeMin(int latitudeMin) {
        this.latitudeMin = latitudeMin;
    }

    public int getLatitudeSec() {
        return latitudeSec;
    }

    public void setLatitudeSec(int latitudeSec) {
        this.latitudeSec = latitudeSec;
    }
}
