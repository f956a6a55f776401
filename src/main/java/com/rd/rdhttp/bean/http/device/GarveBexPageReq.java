/*
 * Holds the paging query for a dial listing: the screen description fields, a dial style filter,
 * and pageNum and pageSize for the page wanted. There is no constructor, so the String fields
 * start as null and the int fields as 0 until they are set. The accessors do no validation or
 * range checks.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * Query of /api/dial/auth/page: the watch screen (as for /api/dial/auth/new), a dial style and
 * the page wanted.
 */
public class GarveBexPageReq {
    private String screenSize;
    private String screenType;
    /**
     * deviceType and angleType are plain ints, so an unset one reads 0 rather than null.
     */
    private int deviceType;
    private int angleType;
    private String majorVersion;
    private String lang;
    private String dialStyle;
    /**
     * pageNum and pageSize pass through unchecked; this class does not reject zero or negative
     * values.
     */
    private int pageNum;
    private int pageSize;

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getAngleType() {
        return angleType;
    }

    public void setAngleType(int angleType) {
        this.angleType = angleType;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getDialStyle() {
        return dialStyle;
    }

    public void setDialStyle(String dialStyle) {
        this.dialStyle = dialStyle;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
