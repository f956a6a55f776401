/*
 * Stores one reading as a LitePal row through BaseDataSupport, tagged with the watch address and
 * watchDate.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One blood-sugar reading.
 */
public class BSBean extends BaseDataSupport {
    private String address = "";
    private long watchDate = 0;
    /**
     * watchBs is a float, unlike the int values of the other reading beans, so fractional readings
     * are kept.
     */
    private float watchBs;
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

    public float getWatchBs() {
        return watchBs;
    }

    public void setWatchBs(float watchBs) {
        this.watchBs = watchBs;
    }
}
