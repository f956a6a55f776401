/*
 * One shared instance whose read and write return false without calling the platform when the
 * connection or characteristic is null. Otherwise the result is BluetoothGatt's own, which only
 * tells whether the request was started; the data arrives later through the GATT callbacks.
 */
package wearable;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Reads and writes characteristics on the MTK watch link's GATT connection for the profiles.
 */
@SuppressLint("MissingPermission")
public class WearableGatt {
    private static final WearableGatt instance = new WearableGatt();

    public static WearableGatt getInstance() {
        return instance;
    }

    public boolean readCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        return gatt != null && characteristic != null && gatt.readCharacteristic(characteristic);
    }

    public boolean writeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        return gatt != null && characteristic != null && gatt.writeCharacteristic(characteristic);
    }
}
