package ble.gatt;

/**
 * Told by ServerManager that the shared server state changed.
 */
public interface StateListener {
    void onChanged();
}
