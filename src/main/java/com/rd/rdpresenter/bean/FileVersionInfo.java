/*
 * Describes one partition of an upgrade file: its flash layout name, its format version and the
 * space it occupies as an int. The strings default to empty and the size to 0, so the getters
 * return null only if null is set explicitly.
 */
package com.rd.rdpresenter.bean;

/*********************************
 * 升级文件信息
 ********************************/
public class FileVersionInfo {
    /**
     * 文件分区名
     */
    private String flashLayoutName = "";
    /**
     * 文件分区版本
     */
    private String formatVersion = "";
    /**
     * 文件分区占用空间，
     */
    private int bitNumber = 0;

    public int getBitNumber() {
        return bitNumber;
    }

    public String getFlashLayoutName() {
        return flashLayoutName;
    }

    public String getFormatVersion() {
        return formatVersion;
    }

    public void setBitNumber(int bitNumber) {
        this.bitNumber = bitNumber;
    }

    public void setFlashLayoutName(String flashLayoutName) {
        this.flashLayoutName = flashLayoutName;
    }

    public void setFormatVersion(String formatVersion) {
        this.formatVersion = formatVersion;
    }
}
