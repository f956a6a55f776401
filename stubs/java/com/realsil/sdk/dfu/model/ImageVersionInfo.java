/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu.model;

public class ImageVersionInfo {
    private final int imageId;
    private final int version;
    private final int bitNumber;

    public ImageVersionInfo(int imageId, int version, int bitNumber) {
        this.imageId = imageId;
        this.version = version;
        this.bitNumber = bitNumber;
    }

    public int getImageId() {
        return imageId;
    }

    public int getVersion() {
        return version;
    }

    public int getBitNumber() {
        return bitNumber;
    }
}
