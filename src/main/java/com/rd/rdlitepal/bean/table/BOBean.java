/*
 * Stores one reading as a LitePal row through BaseDataSupport, tagged with the watch address and
 * watchDate.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One blood-oxygen reading in percent.
 */
public class BOBean extends BaseDataSupport {
    private String address = "";
    /**
     * watchDate starts at 0, so a row saved without setting it carries time 0.
     */
    private long watchDate = 0;
    private int watchBO;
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

    public int getWatchBO() {
        return watchBO;
    }

    public void setWatchBO(int watchBO) {
        this.watchBO = watchBO;
    }
}
