/*
 * Base class with no-op handlers for descriptor writes and MTU changes; onReliableWrite returns
 * false unless a subclass overrides it.
 */
package ble.callback3;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

public abstract class BleDescriptorCallback {

    public void onDescriptorWrite2(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    public boolean onReliableWrite(BluetoothGatt gatt, int status, int mtu) {
        return false;
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu) {
    }
}
