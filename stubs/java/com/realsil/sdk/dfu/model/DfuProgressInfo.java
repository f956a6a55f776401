/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int progress;
    private final int totalProgress;
    private final int currentFileIndex;
    private final int maxFileCount;

    public DfuProgressInfo(int progress, int totalProgress, int currentFileIndex, int maxFileCount) {
        this.progress = progress;
        this.totalProgress = totalProgress;
        this.currentFileIndex = currentFileIndex;
        this.maxFileCount = maxFileCount;
    }

    /** Percent of the current image. */
    public int getProgress() {
        return progress;
    }

    /** Percent of all images. */
    public int getTotalProgress() {
        return totalProgress;
    }

    public int getCurrentFileIndex() {
        return currentFileIndex;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }
}
