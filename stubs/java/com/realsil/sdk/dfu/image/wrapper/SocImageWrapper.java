/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu.image.wrapper;

import com.realsil.sdk.dfu.model.OtaDeviceInfo;

/** The version of an image on the watch. */
public class SocImageWrapper {
    private final int imageId;
    private final int imageVersion;

    private SocImageWrapper(int imageId, int imageVersion) {
        this.imageId = imageId;
        this.imageVersion = imageVersion;
    }

    public String getFlashLayoutName() {
        return ImageNames.layoutName(imageId);
    }

    public String getFormatedVersion() {
        return ImageNames.format(imageVersion);
    }

    public int getImageVersion() {
        return imageVersion;
    }

    public static class Builder {
        private int imageId;
        private int imageVersion;

        /**
         * This stub ignores the device info and flash bit, unlike the SDK's builder; only image id
         * and version are kept.
         */
        public Builder setDeviceInfo(OtaDeviceInfo info) {
            return this;
        }

        public Builder setImageId(int imageId) {
            this.imageId = imageId;
            return this;
        }

        public Builder setImageVersion(int version) {
            this.imageVersion = version;
            return this;
        }

        public Builder setBitNumber(int bitNumber) {
            return this;
        }

        public SocImageWrapper build() {
            return new SocImageWrapper(imageId, imageVersion);
        }
    }
}
