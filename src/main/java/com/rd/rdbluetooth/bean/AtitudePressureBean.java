/*
 * Holds a position and an air-pressure reading: an altitude value, plus longitude and latitude
 * each split into a hemisphere flag and degree, minute and second ints. The hemisphere flags are
 * read against four class-wide codes, where west and north are 1 and east and south are 0. Every
 * instance field starts at zero, so a new instance reads as east longitude and south latitude at
 * 0°0'0", with zero altitude and pressure.
 */
package com.rd.rdbluetooth.bean;

public class AtitudePressureBean {
    private int atitude;

    /**
     * These codes are public, static and not final, so the static setters below, or a direct
     * assignment, change them for every instance in the process. Already stored longitudeType and
     * latitudeType values are not rewritten when a code changes.
     */
    public static int WEST_LONGITUDE = 1;// 经度  西经
    public static int EAST_LONGITUDE = 0;// 经度  东经
    public static int NORTH_LATITUDE = 1;// 纬度  北纬
    public static int SOUTH_LATITUDE = 0;// 纬度  南纬

    /**
     * Meant to match WEST_LONGITUDE or EAST_LONGITUDE, but the setter stores any int without
     * comparing it to either.
     */
    private int longitudeType;// 经度种类 西经还是东经
    private int longitudeDegree;// 经度，度
    private int longitudeMin;// 经度，分
    private int longitudeSec;// 经度，秒
    /**
     * Meant to match NORTH_LATITUDE or SOUTH_LATITUDE; with the default codes, a stored 0 reads as
     * south.
     */
    private int latitudeType;// 纬度种类 北纬还是南纬
    private int latitudeDegree;// 纬度，度
    private int latitudeMin;// 纬度，分
    private int latitudeSec;// 纬度，秒
    private int airPressure;

    public AtitudePressureBean() {
        super();
    }
    public static int getEastLongitude() {
        return EAST_LONGITUDE;
    }
    public static int getNorthLatitude() {
        return NORTH_LATITUDE;
    }
    public static int getSouthLatitude() {
        return SOUTH_LATITUDE;
    }
    public static int getWestLongitude() {
        return WEST_LONGITUDE;
    }
    /**
     * Replaces the shared code, which changes how every stored longitudeType compares against it.
     */
    public static void setEastLongitude(int eastLongitude) {
        EAST_LONGITUDE = eastLongitude;
    }
    public static void setNorthLatitude(int northLatitude) {
        NORTH_LATITUDE = northLatitude;
    }
    public static void setSouthLatitude(int southLatitude) {
        SOUTH_LATITUDE = southLatitude;
    }
    public static void setWestLongitude(int westLongitude) {
        WEST_LONGITUDE = westLongitude;
    }
    public int getAirPressure() {
        return airPressure;
    }

    public int getAtitude() {
        return atitude;
    }

    public int getLatitudeDegree() {
        return latitudeDegree;
    }

    public int getLatitudeMin() {
        return latitudeMin;
    }

    public int getLatitudeSec() {
        return latitudeSec;
    }

    public int getLatitudeType() {
        return latitudeType;
    }

    public int getLongitudeDegree() {
        return longitudeDegree;
    }

    public int getLongitudeMin() {
        return longitudeMin;
    }

    public int getLongitudeSec() {
        return longitudeSec;
    }

    public int getLongitudeType() {
        return longitudeType;
    }

    public void setAirPressure(int airPressure) {
        this.airPressure = airPressure;
    }

    public void setAtitude(int atitude) {
        this.atitude = atitude;
    }

    public void setLatitudeDegree(int latitudeDegree) {
        this.latitudeDegree = latitudeDegree;
    }

    public void setLatitudeMin(int latitudeMin) {
        this.latitudeMin = latitudeMin;
    }

    public void setLatitudeSec(int latitudeSec) {
        this.latitudeSec = latitudeSec;
    }

    public void setLatitudeType(int latitudeType) {
        this.latitudeType = latitudeType;
    }

    public void setLongitudeDegree(int longitudeDegree) {
        this.longitudeDegree = longitudeDegree;
    }

    public void setLongitudeMin(int longitudeMin) {
        this.longitudeMin = longitudeMin;
    }

    public void setLongitudeSec(int longitudeSec) {
        this.longitudeSec = longitudeSec;
    }

    public void setLongitudeType(int longitudeType) {
        // 东经 0 西经 1
        this.longitudeType = longitudeType;
    }
}
