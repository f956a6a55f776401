/*
 * Holds one location fix as plain fields, either copied from an AMap location result or created
 * empty and filled through setters. The empty constructor leaves both coordinates at zero, the
 * text fields empty and coordType null, which isNotData reports as having no fix.
 */
package com.rd.rdmap.location;

import com.amap.api.location.AMapLocation;

/** 地图定位*/
public class RDMapLocation{
    /*这两个是坐标系类型*/
    public static final String COORD_TYPE_WGS84 = "WGS84";//国外GPS坐标
    public static final String COORD_TYPE_GCJ02 = "GCJ02";//国内高德坐标

    private String countryName = "";

    private double latitude = 0.0;

    private double longitude = 0.0;

    private String adCode = "";

    private String cityName = "";

    private String cityCode = "";

    private String address = "";

    /**
     * Null after the no-argument constructor; the AMap constructor copies the result's own
     * coordinate type string, the same kind of value as the two constants above.
     */
    private String coordType;//坐标系类型

    public boolean isInCN = true;//在中国

    /**
     * Wall-clock milliseconds. The AMap constructor stamps the moment of construction, not the
     * fix's own time, and the empty constructor leaves 0.
     */
    private long date = 0L;

    public RDMapLocation() {
        date = 0;
        latitude = 0;
        longitude = 0;
        cityName = "";
        address = "";
        countryName = "";
        isInCN = true;
        countryName = "";
        adCode = "";
        cityCode = "";
    }

    /**
     * Copies position, address and code fields from the AMap result and stamps date with the
     * current time. isInCN is not read from the result and keeps its default of true.
     */
    public RDMapLocation(AMapLocation location) {
        date = System.currentTimeMillis();
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.cityName = location.getCity();
        this.address = location.getAddress();
        this.countryName = location.getCountry();
        this.adCode = location.getAdCode();
        this.cityCode = location.getCityCode();
        this.coordType = location.getCoordType();
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCoordType() {
        return coordType;
    }

    public String getCountryName() {
        return countryName;
    }

    public long getDate() {
        return date;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isInCN() {
        return isInCN;
    }

    /**
     * True only when both coordinates are exactly zero, which is the state the no-argument
     * constructor leaves. A genuine fix at latitude 0 and longitude 0 also counts as no data.
     */
    public boolean isNotData() {
        return latitude == 0 && longitude == 0;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCoordType(String coordType) {
        this.coordType = coordType;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setInCN(boolean inCN) {
        isInCN = inCN;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
