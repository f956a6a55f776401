/*
 * Carries the query parameters for one page of a dial market listing, as three int and seven
 * String fields with plain getters and setters. Ints start at 0 and Strings start empty rather
 * than null, so a field that is never set still reads as a value.
 */
package com.rd.rdhttp.bean.http.garvebex;

//请求表盘市场列表
public class DialMarketListReq {

    private int deviceType=0;
	
    /**
     * Paging in order means sending 0, then 1, and so on; the setter stores any int as given.
     */
    private int pageNum=0;//从0开始
	
    private int angleType=0;

    /**
     * screenSize, screenType and dialStyle are kept as free-form strings, so whatever format the
     * caller sets is passed on unchanged.
     */
    private String screenSize="";
	
    private String screenType="";

    private String dialStyle="";
	
    private String firmwareType="";
	
    private String lang="";
	
    private String mac="";
	
    /**
     * Held as text, so values like these are stored and sent as written, not compared or parsed
     * here.
     */
    private String majorVersion="";//主要版本号

    public int getAngleType() {
        return angleType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDialStyle() {
        return dialStyle;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public String getLang() {
        return lang;
    }

    public String getMac() {
        return mac;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setAngleType(int angleType) {
        this.angleType = angleType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDialStyle(String dialStyle) {
        this.dialStyle = dialStyle;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }
}
