package ble.gatt;

import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Bluetooth LE helpers of the GATT server side.
 */
public final class BleUtils {

    private BleUtils() {
    }

    /**
     * @return a wrapper over this device's Bluetooth, or null when it has none
     */
    public static BleTransportWrapper getTransportWrapper(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null || manager.getAdapter() == null) {
            return null;
        }
        return new BleTransportWrapper(context, manager);
    }
}
