/*
 * Carries one ECG event; the constructor sets only state, so speed, gain, rate, dimension and
 * heart rate read 0 and the sample list is empty until setters fill them.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

import java.util.ArrayList;

/**
 * Live ECG from the watch. state 0: parameters, 1: start, 2: end, 3: samples.
 */
public class EcgEvent extends EventBean {

    private int state;
    private int ecgSpeed;
    private int ecgGain;
    private int ecgRate;
    private int ecgDimension;
    private int ecgHeartRate;
    /**
     * Starts empty, not null; getEcgList returns this list itself, so adding samples through it
     * changes the event without calling setEcgList.
     */
    private ArrayList<Integer> ecgList = new ArrayList<>();

    public EcgEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * State stays changeable, so one object can be refilled for a new state.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getEcgSpeed() {
        return ecgSpeed;
    }

    public void setEcgSpeed(int ecgSpeed) {
        this.ecgSpeed = ecgSpeed;
    }

    public int getEcgGain() {
        return ecgGain;
    }

    public void setEcgGain(int ecgGain) {
        this.ecgGain = ecgGain;
    }

    public int getEcgRate() {
        return ecgRate;
    }

    public void setEcgRate(int ecgRate) {
        this.ecgRate = ecgRate;
    }

    public int getEcgDimension() {
        return ecgDimension;
    }

    public void setEcgDimension(int ecgDimension) {
        this.ecgDimension = ecgDimension;
    }

    public int getEcgHeartRate() {
        return ecgHeartRate;
    }

    public void setEcgHeartRate(int ecgHeartRate) {
        this.ecgHeartRate = ecgHeartRate;
    }

    public ArrayList<Integer> getEcgList() {
        return ecgList;
    }

    public void setEcgList(ArrayList<Integer> ecgList) {
        this.ecgList = ecgList;
    }
}
