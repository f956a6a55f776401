/*
 * Carries the result of a firmware update check: the offered version, the file location and the
 * upgrade flag. version and filePath stay null until set, and forceUpgrade reads 0, which is
 * neither of the two documented values.
 */
package com.rd.rdhttp.bean.http.firmware;

/**
 * forceUpgrade 1 is mandatory, 2 optional.
 */
public class FirmwareUpdateRes {

    private String version;
    private String filePath;
    private int forceUpgrade;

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

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(int forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }
}
