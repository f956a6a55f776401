/*
 * Base class for Bluetooth callbacks with empty default bodies, so subclasses override only the
 * status, scan-result, RSSI or characteristic-read events they handle.
 */
package ble.callback3;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.util.UUID;

public abstract class BleCallback {

    public void onStatus(int status) {
    }

    public void onDeviceFound(BluetoothDevice device, int rssi) {
    }

    public void onRssiRead(BluetoothGatt gatt, int rssi, int status) {
    }

    public void onCharacteristicRead(BluetoothDevice device, UUID uuid, byte[] data) {
    }
}
