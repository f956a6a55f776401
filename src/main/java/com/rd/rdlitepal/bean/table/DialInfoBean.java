/*
 * Stores one downloaded watch face as a LitePal row through BaseDataSupport, with the thirteen
 * dial fields of DialData plus isDownload, mac and updateDate. saveToDate stamps updateDate with
 * the current time before delegating, so every save through that method, insert or update, puts
 * the row first in a newest-first list. Calling save() directly skips the stamp.
 */
package com.rd.rdlitepal.bean.table;

/**
 * A watch face the user downloaded, per watch address; updateDate orders the list, newest first.
 */
public class DialInfoBean extends BaseDataSupport {
    /**
     * Unlike in DialData, these fields have no defaults, so the Strings start null and the numbers
     * start at 0, and copying from a DialData means setting each field.
     */
    private String dialId;
    private String dialName;
    private String dialDesc;
    private String dialFormat;
    private String dialStyle;
    private String dialType;
    private int downNum;
    private String filePath;
    private long fileSize;
    private String imagePath;
    private String md5;
    private String screenSize;
    private String screenType;
    /**
     * isDownload is an int flag with no range check; it reads 0 until set.
     */
    private int isDownload;
    private String mac;
    /**
     * Holds milliseconds since the epoch, as returned by System.currentTimeMillis at the last
     * saveToDate call.
     */
    private long updateDate;

    public String getDialId() {
        return dialId;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public String getDialName() {
        return dialName;
    }

    public void setDialName(String dialName) {
        this.dialName = dialName;
    }

    public String getDialDesc() {
        return dialDesc;
    }

    public void setDialDesc(String dialDesc) {
        this.dialDesc = dialDesc;
    }

    public String getDialFormat() {
        return dialFormat;
    }

    public void setDialFormat(String dialFormat) {
        this.dialFormat = dialFormat;
    }

    public String getDialStyle() {
        return dialStyle;
    }

    public void setDialStyle(String dialStyle) {
        this.dialStyle = dialStyle;
    }

    public String getDialType() {
        return dialType;
    }

    public void setDialType(String dialType) {
        this.dialType = dialType;
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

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

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public boolean saveToDate() {
        // Stamping before super.saveToDate puts the new time into the same write; if the stamp
        // came after, the stored row would keep the old value.
        updateDate = System.currentTimeMillis();
        // Returns the result of save(), so false means no row was written, though updateDate in
        // memory has already changed.
        return super.saveToDate();
    }
}
