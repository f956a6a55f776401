/*
 * Describes one watch face: its identity, description, style and type labels, a download count,
 * the file location, size and MD5, a preview image and the screen it fits. Every String field
 * defaults to an empty string and the two numbers to 0, so a partly filled instance has no null
 * fields unless a setter stores null. DialInfoBean repeats these thirteen fields and adds
 * download, watch and timestamp fields for local storage.
 */
package com.rd.rdhttp.bean.other;

/**
 * A watch face offered by the server; screenType 0 is round.
 */
public class DialData {

    private String dialId = "";
    private String dialName = "";
    private String dialDesc = "";
    private String dialFormat = "";
    private String dialStyle = "";
    private String dialType = "";
    private int downNum;
    private String filePath = "";
    /**
     * fileSize is a long, so sizes beyond the int range fit; it reads 0 until set.
     */
    private long fileSize;
    private String imagePath = "";
    /**
     * md5 is stored as given; nothing in this class computes or compares it.
     */
    private String md5 = "";
    private String screenSize = "";
    /**
     * screenType is a String, so the round value is the text "0", not the int 0.
     */
    private String screenType = "";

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
}
