/*
 * Collects one workout's date, duration, distance, calories, pace, steps and aveBp as plain
 * fields; the class does no unit conversion or validation, so the units are whatever the caller
 * fills in.
 */
package com.rd.rdbluetooth.bean;

/**
 * A workout recorded on the phone, to be copied to the watch.
 */
public class PhoneSportBean {

    /**
     * The only long field; every other value is an int and must fit in the signed 32-bit range, up
     * to 2147483647.
     */
    private long sportDate;
    private int sportTime;
    private int sportDistance;
    private int sportCalorie;
    private int sportPace;
    private int sportStep;
    /**
     * 0 until set, like every field here.
     */
    private int aveBp;

    public long getSportDate() {
        return sportDate;
    }

    public void setSportDate(long sportDate) {
        this.sportDate = sportDate;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getSportDistance() {
        return sportDistance;
    }

    public void setSportDistance(int sportDistance) {
        this.sportDistance = sportDistance;
    }

    public int getSportCalorie() {
        return sportCalorie;
    }

    public void setSportCalorie(int sportCalorie) {
        this.sportCalorie = sportCalorie;
    }

    public int getSportPace() {
        return sportPace;
    }

    public void setSportPace(int sportPace) {
        this.sportPace = sportPace;
    }

    public int getSportStep() {
        return sportStep;
    }

    public void setSportStep(int sportStep) {
        this.sportStep = sportStep;
    }

    public int getAveBp() {
        return aveBp;
    }

    public void setAveBp(int aveBp) {
        this.aveBp = aveBp;
    }
}
