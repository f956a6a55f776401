/*
 * Holds the parameters of a current-weather query. The String fields default to empty strings, so
 * an unset one is not null unless a setter stores null. day defaults to 0.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * location is "lon,lat"; project is the watch firmware type.
 */
public class WeatherNowReq {

    private String location = "";
    private String lang = "";
    private String mac = "";
    private int day;
    private String project = "";

    public String getLocation() {
        return location;
    }

    /**
     * The setter stores whatever it gets, including null, and so replaces the empty default.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
