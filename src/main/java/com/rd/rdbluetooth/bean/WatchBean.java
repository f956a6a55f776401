/*
 * Holds watch display and feature settings with defaults. Two setters clamp their values to fixed
 * ranges, and the rest store what they are given.
 */
package com.rd.rdbluetooth.bean;

public class WatchBean {
    private boolean camera=false;
    private boolean checkApp=false;
    private int timeUnit=0;
    private int remindModel;
    private int brightTime=5;
    private boolean Weather=true;//默认开启
    private boolean tiktok=false;//默认关闭

    public int getRemindModel() {
        return remindModel;
    }

    /**
     * Clamps into 0 to 2: -3 becomes 0, 5 becomes 2 and 1 stays 1.
     */
    public void setRemindModel(int remindModel) {
        if (remindModel<0){
            remindModel=0;
        }else {
            remindModel=Math.min(remindModel,2);
        }
        this.remindModel = remindModel;
    }

    public boolean isCamera() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public boolean isCheckApp() {
        return checkApp;
    }

    public void setCheckApp(boolean checkApp) {
        this.checkApp = checkApp;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    /**
     * Clamps into 0 to 1, so any positive value becomes 1 and any negative value becomes 0.
     */
    public void setTimeUnit(int timeUnit) {
        if (timeUnit<0){
            timeUnit=0;
        }else {
            timeUnit=Math.min(timeUnit,1);
        }
        this.timeUnit = timeUnit;
    }

    public int getBrightTime() {
        return brightTime;
    }

    /**
     * Stored unclamped, unlike remindModel and timeUnit; the default is 5.
     */
    public void setBrightTime(int brightTime) {
        this.brightTime = brightTime;
    }

    public boolean isWeather() {
        return Weather;
    }

    public void setWeather(boolean weather) {
        Weather = weather;
    }

    public boolean isTiktok() {
        return tiktok;
    }

    public void setTiktok(boolean tiktok) {
        this.tiktok = tiktok;
    }
}
