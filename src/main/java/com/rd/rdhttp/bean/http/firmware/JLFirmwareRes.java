/*
 * Holds a firmware lookup result: the available version and the file location, both null until
 * set.
 */
package com.rd.rdhttp.bean.http.firmware;

public class JLFirmwareRes {

    private String version;
    private String filePath;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
