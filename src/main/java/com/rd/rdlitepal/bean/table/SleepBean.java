package com.rd.rdlitepal.bean.table;

/**
 * One sleep-stage record: the stage (0 awake, 1 light, 2 deep) starting at watchDate.
 */
public class SleepBean extends BaseDataSupport {
    private String address = "";
    private long watchDate = 0;
    private int watchSleepMode;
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

    public int getWatchSleepMode() {
        return watchSleepMode;
    }

    public void setWatchSleepMode(int watchSleepMode) {
        this.watchSleepMode = watchSleepMode;
    }
}
