/*
 * Listener that is told of connection changes as a boolean and, separately, of readiness.
 */
package ble.callback;

public interface StateCallback {
    void onStateChanged(boolean connected);

    void onReady();
}
