/*
 * Sends the firmware version and MAC; both default to empty strings, so neither is null unless a
 * setter passes null.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class BaiduChatGPTTokenReq {

    private String firmwareVersion = "";
    private String mac = "";

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
