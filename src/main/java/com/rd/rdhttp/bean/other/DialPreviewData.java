/*
 * Pairs a dial id with a preview image location; both default to empty strings rather than null.
 */
package com.rd.rdhttp.bean.other;

public class DialPreviewData {

    private String dialId = "";
    private String imagePath = "";

    public String getDialId() {
        return dialId;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
