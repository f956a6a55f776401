package com.rd.rdhttp.bean.http.firmware;

/**
 * version is the watch's firmware string, wareSoft its chip platform.
 */
public class FirmwareUpdateReq {

    private String version = "";
    private int wareSoft;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getWareSoft() {
        return wareSoft;
    }

    public void setWareSoft(int wareSoft) {
        this.wareSoft = wareSoft;
    }
}
