/* Stand-in for the Jieli SDKs (com.jieli.*): not the real SDK; called members only. */
package com.jieli.jl_fatfs.interfaces;

public interface OnFatFileProgressListener {
    void onStart(String filePath);

    void onProgress(float progress);

    /** resultCode 0: the watch kept the file. */
    void onStop(int resultCode);
}
