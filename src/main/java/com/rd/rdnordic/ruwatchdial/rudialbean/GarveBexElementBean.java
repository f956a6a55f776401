/*
 * A mutable settings holder with seventeen fields, each behind a getter and setter that store the
 * value unchanged. Screen size and type, the date/time placement, an optional health widget with
 * separate icon and value coordinates, and a replace flag travel together in one object. No setter
 * validates, so consistency between fields is up to the caller.
 */
package com.rd.rdnordic.ruwatchdial.rudialbean;

/**
 * What a custom watch face is pushed with: the watch screen, the date/time position, the health
 * widget and whether it replaces a face already on the watch.
 */
public class GarveBexElementBean {

    private int watchType;
    private int watchWidth;
    private int watchHeight;
    private int watchRadius;
    /**
     * Starts null, as healthType does, so readers must handle null until the setter runs.
     */
    private String screenType;
    /**
     * A bare int; the separate userTimePosition flag is not tied to it, and nothing checks its
     * range.
     */
    private int timePosition;
    private boolean userTimePosition;
    private int weekX;
    private int weekY;
    /**
     * Does not gate the health fields below: they can be set and read whatever this flag holds.
     */
    private boolean hasHealthFunction;
    /**
     * The getter returns the stored array itself and the setter keeps the caller's array, so a
     * change to an element is seen through both.
     */
    private String[] healthType;
    /**
     * Icon and value have their own coordinate pairs, so moving one does not move the other.
     */
    private int healthIconX;
    private int healthIconY;
    private int healthValueX;
    private int healthValueY;
    private boolean healthFunctionColorSetSinglely;
    /**
     * Starts false, like the other boolean flags here.
     */
    private boolean replaceGarveBex;

    public int getWatchType() {
        return watchType;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    public int getWatchWidth() {
        return watchWidth;
    }

    public void setWatchWidth(int watchWidth) {
        this.watchWidth = watchWidth;
    }

    public int getWatchHeight() {
        return watchHeight;
    }

    public void setWatchHeight(int watchHeight) {
        this.watchHeight = watchHeight;
    }

    public int getWatchRadius() {
        return watchRadius;
    }

    public void setWatchRadius(int watchRadius) {
        this.watchRadius = watchRadius;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public int getTimePosition() {
        return timePosition;
    }

    public void setTimePosition(int timePosition) {
        this.timePosition = timePosition;
    }

    public boolean isUserTimePosition() {
        return userTimePosition;
    }

    public void setUserTimePosition(boolean userTimePosition) {
        this.userTimePosition = userTimePosition;
    }

    public int getWeekX() {
        return weekX;
    }

    public void setWeekX(int weekX) {
        this.weekX = weekX;
    }

    public int getWeekY() {
        return weekY;
    }

    public void setWeekY(int weekY) {
        this.weekY = weekY;
    }

    public boolean isHasHealthFunction() {
        return hasHealthFunction;
    }

    public void setHasHealthFunction(boolean hasHealthFunction) {
        this.hasHealthFunction = hasHealthFunction;
    }

    public String[] getHealthType() {
        return healthType;
    }

    public void setHealthType(String[] healthType) {
        this.healthType = healthType;
    }

    public int getHealthIconX() {
        return healthIconX;
    }

    public void setHealthIconX(int healthIconX) {
        this.healthIconX = healthIconX;
    }

    public int getHealthIconY() {
        return healthIconY;
    }

    public void setHealthIconY(int healthIconY) {
        this.healthIconY = healthIconY;
    }

    public int getHealthValueX() {
        return healthValueX;
    }

    public void setHealthValueX(int healthValueX) {
        this.healthValueX = healthValueX;
    }

    public int getHealthValueY() {
        return healthValueY;
    }

    public void setHealthValueY(int healthValueY) {
        this.healthValueY = healthValueY;
    }

    public boolean isHealthFunctionColorSetSinglely() {
        return healthFunctionColorSetSinglely;
    }

    public void setHealthFunctionColorSetSinglely(boolean healthFunctionColorSetSinglely) {
        this.healthFunctionColorSetSinglely = healthFunctionColorSetSinglely;
    }

    public boolean isReplaceGarveBex() {
        return replaceGarveBex;
    }

    public void setReplaceGarveBex(boolean replaceGarveBex) {
        this.replaceGarveBex = replaceGarveBex;
    }
}
