/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu.image.wrapper;

/** The version of an image in a firmware file. */
public class BinImageWrapper {
    private final int binId;
    private final int imageVersion;

    private BinImageWrapper(int binId, int imageVersion) {
        this.binId = binId;
        this.imageVersion = imageVersion;
    }

    public String getFlashLayoutName() {
        return ImageNames.layoutName(binId);
    }

    public String getFormatedVersion() {
        return ImageNames.format(imageVersion);
    }

    public int getImageVersion() {
        return imageVersion;
    }

    public static class Builder {
        private int binId;
        private int imageVersion;

        /**
         * This stub ignores the OTA version, chip type and flash bit, unlike the SDK's builder;
         * only image id and version reach the wrapper.
         */
        public Builder setOtaVersion(int otaVersion) {
            return this;
        }

        public Builder icType(int icType) {
            return this;
        }

        public Builder bitNumber(int bitNumber) {
            return this;
        }

        public Builder binId(int binId) {
            this.binId = binId;
            return this;
        }

        /**
         * The indication argument is ignored here.
         */
        public Builder imageVersion(int version, int indication) {
            this.imageVersion = version;
            return this;
        }

        public BinImageWrapper build() {
            return new BinImageWrapper(binId, imageVersion);
        }
    }
}
