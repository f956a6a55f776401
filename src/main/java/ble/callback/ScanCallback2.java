/*
 * Listener for a found BluetoothDevice, with a flag saying whether it is in the scan list.
 */
package ble.callback;

import android.bluetooth.BluetoothDevice;

public interface ScanCallback2 {
    void onDeviceFound(BluetoothDevice device, boolean isInScanList);
}
