package com.rd.rdlitepal.bean.table;

/**
 * The watch's MET total of one day.
 */
public class MetBean extends BaseDataSupport {
    private String address = "";
    private long watchDate = 0;
    private float watchMet;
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

    public float getWatchMet() {
        return watchMet;
    }

    public void setWatchMet(float watchMet) {
        this.watchMet = watchMet;
    }
}
