package com.rd.rdlitepal.bean.table;

/**
 * The watch's step total of one day (the latest value it reported), per watch address.
 */
public class StepBean extends BaseDataSupport {
    private String address = "";
    private long watchDate = 0;
    private int watchStep;
    private float watchDistance;
    private float watchCalorie;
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

    public int getWatchStep() {
        return watchStep;
    }

    public void setWatchStep(int watchStep) {
        this.watchStep = watchStep;
    }

    public float getWatchDistance() {
        return watchDistance;
    }

    public void setWatchDistance(float watchDistance) {
        this.watchDistance = watchDistance;
    }

    public float getWatchCalorie() {
        return watchCalorie;
    }

    public void setWatchCalorie(float watchCalorie) {
        this.watchCalorie = watchCalorie;
    }
}
