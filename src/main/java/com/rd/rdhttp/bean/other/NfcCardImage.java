/*
 * Holds two image strings for one NFC card, imagePath and preview, each defaulting to an empty
 * string rather than null.
 */
package com.rd.rdhttp.bean.other;

public class NfcCardImage {

    private String imagePath = "";
    private String preview = "";

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
