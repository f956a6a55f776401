package ble.callback2;

/**
 * onStart reports a finished push, onFinish a failed one; onProgress takes totalSize and updateSize
 * as plain ints, with no defaults.
 */
public interface FlowListener {
    void onStart();

    void onProgress(int totalSize, int updateSize);

    void onFinish();
}
