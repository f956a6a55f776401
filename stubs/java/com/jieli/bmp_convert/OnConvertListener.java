/* Stand-in for the Jieli SDKs (com.jieli.*): not the real SDK; called members only. */
package com.jieli.bmp_convert;

public interface OnConvertListener {
    void onStart(String path);

    void onStop(boolean result, String resultPath);
}
