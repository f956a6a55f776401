/*
 * Stores one ECG record as a LitePal row through BaseDataSupport, tagged with the watch address
 * and watchDate. The sample and heart-rate lists are kept as two JSON strings, which correspond to
 * the list wrappers EcgDataBean and EcgHrDataBean, and the heart-rate summary and recording
 * settings are kept as plain ints.
 */
package com.rd.rdlitepal.bean.table;

/**
 * One ECG record: samples and heart rates as JSON, with its heart-rate summary and recording settings.
 */
public class EcgBean extends BaseDataSupport {
    private String address = "";
    private long watchDate = 0;
    /**
     * Both JSON strings are null until set; this class does no parsing and stores them exactly as
     * the setters receive them.
     */
    private String ecgDataJson;
    private String ecgHrDataJson;
    /**
     * maxHr, minHr and avgHr are stored apart from the heart-rate JSON and are not recomputed from
     * it here, so they match it only if the caller sets them consistently.
     */
    private int maxHr;
    private int minHr;
    private int avgHr;
    /**
     * ecgSpeed, ecgGain, ecgRate and ecgDimension are ints with no unit or range check; each reads
     * 0 until set.
     */
    private int ecgSpeed;
    private int ecgGain;
    private int ecgRate;
    private int ecgDimension;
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

    public String getEcgDataJson() {
        return ecgDataJson;
    }

    public void setEcgDataJson(String ecgDataJson) {
        this.ecgDataJson = ecgDataJson;
    }

    public String getEcgHrDataJson() {
        return ecgHrDataJson;
    }

    public void setEcgHrDataJson(String ecgHrDataJson) {
        this.ecgHrDataJson = ecgHrDataJson;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getMinHr() {
        return minHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public int getEcgSpeed() {
        return ecgSpeed;
    }

    public void setEcgSpeed(int ecgSpeed) {
        this.ecgSpeed = ecgSpeed;
    }

    public int getEcgGain() {
        return ecgGain;
    }

    public void setEcgGain(int ecgGain) {
        this.ecgGain = ecgGain;
    }

    public int getEcgRate() {
        return ecgRate;
    }

    public void setEcgRate(int ecgRate) {
        this.ecgRate = ecgRate;
    }

    public int getEcgDimension() {
        return ecgDimension;
    }

    public void setEcgDimension(int ecgDimension) {
        this.ecgDimension = ecgDimension;
    }
}
