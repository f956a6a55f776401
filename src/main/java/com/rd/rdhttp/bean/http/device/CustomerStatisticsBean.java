/*
 * Carries one statistics report as a plain mutable bean. The constructor fixes the two identifying
 * values, mac and firmwareType, and every other field stays null until its setter is called.
 * Getters and setters only read and write the matching field, with no checks, so whatever a caller
 * leaves unset stays null.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * Usage statistics for one watch and place, sent to /api/system/open/collect.
 */
public class CustomerStatisticsBean {

    private String mac;
    private String firmwareType;
    private String lang;
    private String countryCode;
    private String country;
    private String cityName;
    private String cityCode;
    private String ble;

    /**
     * Only mac and firmwareType are set here; lang, the country and city fields and ble start as
     * null.
     */
    public CustomerStatisticsBean(String mac, String firmwareType) {
        this.mac = mac;
        this.firmwareType = firmwareType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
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

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getBle() {
        return ble;
    }

    public void setBle(String ble) {
        this.ble = ble;
    }
}
