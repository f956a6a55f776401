/*
 * Handles writes to the phone's GATT server. A non-empty write to the alert-level characteristic
 * passes its first byte, as a level, to the server's alert handler. If the client asked for a
 * response, it then answers with status 0 (success).
 */
package app.proximity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServerCallback;

import ble.gatt.GattCharacteristicUuids;

/**
 * Find Me server side: the watch writes an alert level (0 none, 1 mild, 2 high) to the phone's
 * Immediate Alert characteristic and the phone's alerter plays it.
 */
@SuppressLint("MissingPermission")
public class FmpServerCallback extends BluetoothGattServerCallback {
    public final FmpGattServer server;

    public FmpServerCallback(FmpGattServer server) {
        this.server = server;
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
                                             boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        // Writes to any other characteristic, or writes with no bytes, stop here.
        if (!GattCharacteristicUuids.alertLevel.equals(characteristic.getUuid()) || value == null || value.length == 0) {
            return;
        }
        AlertHandler listener = FmpGattServer.getListener(server);
        if (listener != null) {
            // Masking with 0xFF reads the byte as unsigned, so 0x02 gives 2 and a byte 0xFF gives
            // 255 rather than -1.
            listener.handleAlert(value[0] & 0xFF);
        }
        if (responseNeeded && FmpGattServer.getServer(server) != null) {
            FmpGattServer.getServer(server).sendResponse(device, requestId, 0, offset, null);
        }
    }
}
