/*
 * Empty handlers for messages, state changes and failures, for subclasses to override.
 */
package app.ble3;

public class BleCallback {

    public void onMessage(String message) {

    }

    public void onStateChanged(int gatt) {

    }

    public void onFailure(String message) {

    }
}
