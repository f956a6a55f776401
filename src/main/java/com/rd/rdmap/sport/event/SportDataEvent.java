/*
 * Carries one snapshot of workout readings as a Serializable bean: status, GPS speed, altitude, an
 * integer kilometre count, calories, steps, pace strings, and maximum, average and minimum heart
 * rate and blood pressure. Every field has a default, so a new instance reads as stopped with zero
 * values and zero pace strings. Setters store values as given, with no checks.
 */
package com.rd.rdmap.sport.event;

import java.io.Serializable;

import app.sport.model.SportState;

 /**
 * Function：运动信息数据类
 */
public class SportDataEvent implements Serializable {
    /**
     * Starts as stop, so an event built without a status never looks like a running workout.
     */
    private SportState sportStatus=SportState.stop;//---运动状态
    private float speedGps = 0;//gps速度
    private double altitude=0;
    /**
     * Holds whole kilometres only and is exposed through getMile and setMile.
     */
    private  int mMile=0;//公里数
    private double calorie =0;//卡路里
    private int step=0;//步数
    /**
     * Pace is kept as preformatted text in minutes'seconds'' form rather than as a number, so
     * callers must format it before setting it and parse it if they need arithmetic.
     */
    private String currentSpeed = "0'00''";//当前配速，格式：string，代表公里配速（如：5‘30’’）
    /**
     * Maximum, average and minimum pace use the same text format and the same zero default as
     * currentSpeed.
     */
    private String maxCurrentSpeed = "0'00''";
    private String aveCurrentSpeed = "0'00''";
    private String minCurrentSpeed = "0'00''";

    // 心率
    private int maxHeartRate = 0;
    /**
     * These heart-rate fields and the blood-pressure fields below stay 0 until a setter stores a
     * value.
     */
    private int aveHeartRate = 0;
    private int minHeartRate = 0;
    //血压
    private int maxBp = 0;
    private int aveBp = 0;
    private int minBp = 0;


    public SportState getSportStatus() {
        return sportStatus;
    }

    public float getSpeedGps() {
        return speedGps;
    }

    public double getAltitude() {
        return altitude;
    }

    public int getMile() {
        return mMile;
    }

    public double getCalorie() {
        return calorie;
    }

    public int getStep() {
        return step;
    }

    public String getCurrentSpeed() {
        return currentSpeed;
    }

    public String getMaxCurrentSpeed() {
        return maxCurrentSpeed;
    }

    public String getAveCurrentSpeed() {
        return aveCurrentSpeed;
    }

    public String getMinCurrentSpeed() {
        return minCurrentSpeed;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getAveHeartRate() {
        return aveHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public int getMaxBp() {
        return maxBp;
    }

    public int getAveBp() {
        return aveBp;
    }

    public int getMinBp() {
        return minBp;
    }

    public void setSportStatus(SportState sportStatus) {
        this.sportStatus = sportStatus;
    }

    public void setSpeedGps(float speedGps) {
        this.speedGps = speedGps;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setMile(int mile) {
        mMile = mile;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setCurrentSpeed(String currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public void setMaxCurrentSpeed(String maxCurrentSpeed) {
        this.maxCurrentSpeed = maxCurrentSpeed;
    }

    public void setAveCurrentSpeed(String aveCurrentSpeed) {
        this.aveCurrentSpeed = aveCurrentSpeed;
    }

    public void setMinCurrentSpeed(String minCurrentSpeed) {
        this.minCurrentSpeed = minCurrentSpeed;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setAveHeartRate(int aveHeartRate) {
        this.aveHeartRate = aveHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public void setMaxBp(int maxBp) {
        this.maxBp = maxBp;
    }

    public void setAveBp(int aveBp) {
        this.aveBp = aveBp;
    }

    public void setMinBp(int minBp) {
        this.minBp = minBp;
    }
}
