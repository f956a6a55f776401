/*
 * A plain mutable holder for one day's figures: nine int values and a location string, each behind
 * a getter and setter with no conversion or checks.
 */
package com.rd.rdnordic.bean.other;

/**
 * One day of weather for the watch.
 */
public class NordicWeatherBean {

    /**
     * Status, air quality and wind direction are bare ints; this class defines no mapping from
     * number to meaning, so the sender and the watch must agree on it.
     */
    private int weatherStatus;
    private int airQuality;
    /**
     * The three temperatures are independent fields: nothing keeps tmpMin <= tmp <= tmpMax, and an
     * int allows negative readings.
     */
    private int tmp;
    private int tmpMax;
    private int tmpMin;
    private int humidity;
    private int uv;
    private int windDir;
    private int windSpeed;
    /**
     * Starts as an empty string rather than null, so getLocation is non-null unless setLocation is
     * given null.
     */
    private String location = "";

    public int getWeatherStatus() {
        return weatherStatus;
    }

    public void setWeatherStatus(int weatherStatus) {
        this.weatherStatus = weatherStatus;
    }

    public int getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(int airQuality) {
        this.airQuality = airQuality;
    }

    public int getTmp() {
        return tmp;
    }

    public void setTmp(int tmp) {
        this.tmp = tmp;
    }

    public int getTmpMax() {
        return tmpMax;
    }

    public void setTmpMax(int tmpMax) {
        this.tmpMax = tmpMax;
    }

    public int getTmpMin() {
        return tmpMin;
    }

    public void setTmpMin(int tmpMin) {
        this.tmpMin = tmpMin;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public int getWindDir() {
        return windDir;
    }

    public void setWindDir(int windDir) {
        this.windDir = windDir;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
