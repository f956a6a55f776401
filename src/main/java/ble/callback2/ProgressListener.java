/*
 * Callback contract reporting start, progress as an index out of a total, and finish.
 */
package ble.callback2;

public interface ProgressListener {

    void onStart();

    void onProgress(int index, int total);

    void onFinish();
}
