/*
 * Stores one reading as a LitePal row through BaseDataSupport, tagged with the watch address and
 * watchDate, with the two pressure values as ints.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One blood-pressure reading: high (systolic) and low (diastolic).
 */
public class BPBean extends BaseDataSupport {
    private String address = "";
    /**
     * watchDate starts at 0, so a row saved without setting it carries time 0.
     */
    private long watchDate = 0;
    /**
     * watchHp and watchLp are independent fields; nothing here checks that the high value exceeds
     * the low one.
     */
    private int watchHp;
    private int watchLp;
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

    public int getWatchHp() {
        return watchHp;
    }

    public void setWatchHp(int watchHp) {
        this.watchHp = watchHp;
    }

    public int getWatchLp() {
        return watchLp;
    }

    public void setWatchLp(int watchLp) {
        this.watchLp = watchLp;
    }
}
