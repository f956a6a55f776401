/*
 * Holds one temperature reading for a watch address and time as plain fields with direct
 * accessors.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One body-temperature reading in degrees Celsius.
 */
public class TempBean extends BaseDataSupport {
    private String address = "";
    private long watchDate = 0;
    /**
     * Stored as a float, so a value such as 36.5 keeps its fraction; the setter applies no range
     * check.
     */
    private float watchTemp;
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

    public float getWatchTemp() {
        return watchTemp;
    }

    public void setWatchTemp(float watchTemp) {
        this.watchTemp = watchTemp;
    }
}
