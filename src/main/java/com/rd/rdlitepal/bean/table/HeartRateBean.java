/*
 * Holds one heart-rate reading for a watch address and time as plain fields with direct getters
 * and setters, and no checks on any value.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One heart-rate reading.
 */
public class HeartRateBean extends BaseDataSupport {
    /**
     * Starts as an empty string rather than null, so a record that never had setAddress called
     * still returns a usable string.
     */
    private String address = "";
    private long watchDate = 0;
    /**
     * An int with no initial value, so it reads 0 until setWatchHeartRate is called, and the
     * setter accepts any value.
     */
    private int watchHeartRate;
    /** Queried as isMerge = 0 by the Watch*DB not-merged lookups. */
    private boolean isMerge = false;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public int getWatchHeartRate() {
        return watchHeartRate;
    }

    public void setWatchHeartRate(int watchHeartRate) {
        this.watchHeartRate = watchHeartRate;
    }
}
