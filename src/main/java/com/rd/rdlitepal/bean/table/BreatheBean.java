/*
 * Stores one record as a LitePal row through BaseDataSupport, tagged with the watch address and
 * watchDate.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One breathing-exercise record and its duration.
 */
public class BreatheBean extends BaseDataSupport {
    private String address = "";
    private long watchDate = 0;
    /**
     * breatheTime is an int with no unit conversion or range check in this class, and it reads 0
     * until set.
     */
    private int breatheTime;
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

    public int getBreatheTime() {
        return breatheTime;
    }

    public void setBreatheTime(int breatheTime) {
        this.breatheTime = breatheTime;
    }
}
