/*
 * Sends app, mac and firmwareVersion as strings; app defaults to "6" and the other two to empty
 * strings, so only setters can make any of them null.
 */
package com.rd.rdhttp.bean.http.device;

public class AlipayWhiteListMacReq {

    private String app = "6";
    private String mac = "";
    private String firmwareVersion = "";

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
