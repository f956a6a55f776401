/*
 * Holds the two values of a firmware lookup request. Both default to empty strings rather than
 * null, and neither is format-checked here.
 */
package com.rd.rdhttp.bean.http.firmware;

/**
 * pidVid is hex(pid)+hex(vid).
 */
public class JLFirmwareReq {

    private String pidVid = "";
    private String version = "";

    public String getPidVid() {
        return pidVid;
    }

    public void setPidVid(String pidVid) {
        this.pidVid = pidVid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
