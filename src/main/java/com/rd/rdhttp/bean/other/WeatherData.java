/*
 * Holds one weather reading for a location and date as plain fields with getters and setters.
 * Temperatures and wind speed are Strings, so the caller that sets them decides their units and
 * number format, while humidity, uv and wind direction are ints.
 */
package com.rd.rdhttp.bean.other;

public class WeatherData {

    /**
     * The String fields start as null, while the int fields start at 0, so code reading this
     * object must handle null for any String reading that was never set.
     */
    private String condCode;
    private String date;
    private int humidity=0;
    private String location;
    private String tmp;//当前温度
    private String tmpMax;
    private String tmpMin;
    /**
     * uv and windDir are plain ints with no range check; the setters store any value, including
     * negatives.
     */
    private int uv=0;
    private int windDir=0;
    private String windSpeed;


    public String getCondCode() {
        return condCode;
    }

    public String getDate() {
        return date;
    }

    public int getHumidity() {
        return humidity;
    }

    public String getLocation() {
        return location;
    }

    public String getTmp() {
        return tmp;
    }

    public String getTmpMax() {
        return tmpMax;
    }

    public String getTmpMin() {
        return tmpMin;
    }

    public int getUv() {
        return uv;
    }

    public int getWindDir() {
        return windDir;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setCondCode(String condCode) {
        this.condCode = condCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public void setTmpMax(String tmpMax) {
        this.tmpMax = tmpMax;
    }

    public void setTmpMin(String tmpMin) {
        this.tmpMin = tmpMin;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public void setWindDir(int windDir) {
        this.windDir = windDir;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

}
