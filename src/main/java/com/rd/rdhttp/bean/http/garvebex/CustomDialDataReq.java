/*
 * Holds the query for a custom dial's default data: the screen description, the firmware type and
 * the language. There is no constructor and there are no defaults, so the String fields start null
 * and deviceType and angleType start at 0. Nothing is validated.
 */
package com.rd.rdhttp.bean.http.garvebex;

/**
 * Query of /api/dial/auth/getDefaultDial: the watch screen and firmware the custom dial is for.
 */
public class CustomDialDataReq {
    private String screenSize;
    private String screenType;
    /**
     * deviceType and angleType are ints, so an unset value cannot be told apart from an explicit
     * 0.
     */
    private int deviceType;
    private int angleType;
    private String majorVersion;
    private String firmwareType;
    private String lang;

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

    public String getFirmwareType() {
        return firmwareType;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
