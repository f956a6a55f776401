/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp): not the real SDK; called members only. */
package com.jieli.jl_rcsp.interfaces.watch;

public interface OnUpdateResourceCallback {
    void onStart(String filePath, int total);

    void onProgress(int index, String fileName, float progress);

    /** resultFilePath: a firmware file found in the resource package, to upgrade next; else null. */
    void onStop(String resultFilePath);

    void onError(int code, String message);
}
