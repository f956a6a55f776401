/*
 * Holds the dial id and firmware type of one download-count report. Both default to empty strings,
 * so an unset field is empty rather than null.
 */
package com.rd.rdhttp.bean.http.garvebex;

public class DialDownloadStatisticsReq {

    private String dialId = "";
    private String firmwareType = "";

    public String getDialId() {
        return dialId;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }
}
