package ble.callback2;

/**
 * onUpdate takes totalSize and updateSize as plain ints, with no defaults.
 */
public interface FlowListener {
    void onStart();

    void onUpdate(int totalSize, int updateSize);

    void onStop();
}
