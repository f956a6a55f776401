/*
 * Holds the settings for pushing one watch face: dial id and type strings, a local image path, a
 * date colour, positions for the time, step and heart elements, and a number field. Positions
 * default to 1, number and colour default to 0, and the three strings stay null until set.
 */
package com.rd.rdmtk.bean.other;

public class MtkWatchPushData {
    private int number = 0;
    private int timePosition = 1;
    private int stepPosition = 1;
    private int heartPosition = 1;
    /**
     * dialId, dialType and imageLocal have no default, so readers must handle null.
     */
    private String dialId;
    private String dialType; //表盘
    private String imageLocal;//表盘的本地图片路径
    private int dateColor = 0;//日期颜色

    public int getDateColor() {
        return dateColor;
    }

    public String getDialId() {
        return dialId;
    }

    public String getDialType() {
        return dialType;
    }

    public int getHeartPosition() {
        return heartPosition;
    }

    public String getImageLocal() {
        return imageLocal;
    }

    public int getNumber() {
        return number;
    }

    public int getStepPosition() {
        return stepPosition;
    }

    public int getTimePosition() {
        return timePosition;
    }

    public void setDateColor(int dateColor) {
        this.dateColor = dateColor;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public void setDialType(String dialType) {
        this.dialType = dialType;
    }

    public void setHeartPosition(int heartPosition) {
        this.heartPosition = heartPosition;
    }

    public void setImageLocal(String imageLocal) {
        this.imageLocal = imageLocal;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setStepPosition(int stepPosition) {
        this.stepPosition = stepPosition;
    }

    public void setTimePosition(int timePosition) {
        this.timePosition = timePosition;
    }
}
