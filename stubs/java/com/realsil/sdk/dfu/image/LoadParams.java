/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu.image;

import android.content.Context;

public class LoadParams {
    public final Context context;
    public final String filePath;
    public final String fileSuffix;
    public final boolean icCheckEnabled;

    private LoadParams(Builder b) {
        context = b.context;
        filePath = b.filePath;
        fileSuffix = b.fileSuffix;
        icCheckEnabled = b.icCheckEnabled;
    }

    public static class Builder {
        private Context context;
        private String filePath;
        private String fileSuffix;
        private boolean icCheckEnabled;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setFileSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
            return this;
        }

        public Builder setIcCheckEnabled(boolean v) {
            this.icCheckEnabled = v;
            return this;
        }

        /**
         * This stub ignores the flag and keeps no section-size setting, unlike the SDK's builder,
         * which keeps it.
         */
        public Builder setSectionSizeCheckEnabled(boolean v) {
            return this;
        }

        /**
         * The version-check flag is dropped here too.
         */
        public Builder setVersionCheckEnabled(boolean v) {
            return this;
        }

        public LoadParams build() {
            return new LoadParams(this);
        }
    }
}
