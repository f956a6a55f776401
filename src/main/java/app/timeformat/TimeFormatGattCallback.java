/*
 * Answers GATT server requests for the vendor service's time-format characteristic and its client
 * configuration descriptor, and tracks the connected device. Characteristic reads return the
 * cached 12/24 hour format as one unsigned byte. Descriptor reads report the notification flag,
 * and descriptor writes set it. All state lives on the TimeFormatGattServer and is reached through
 * its static accessors. Responses go out only through a BluetoothGattServer bound there. Requests
 * for other services, characteristics or descriptors are ignored or just logged.
 */
package app.timeformat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

import ble.gatt.ClientConfigDescriptorUuid;
import ble.gatt.GattCharacteristicUuids;
import ble.gatt.GattServiceUuids;

public class TimeFormatGattCallback extends BluetoothGattServerCallback {
    public final TimeFormatGattServer server;

    public TimeFormatGattCallback(TimeFormatGattServer server) {
        super();
        this.server = server;
    }

    @Override // android.bluetooth.BluetoothGattServerCallback
    public void onServiceAdded(int status, BluetoothGattService service) {
    }

    @Override // android.bluetooth.BluetoothGattServerCallback
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        // Reads for any other service or characteristic return without a response.
        if (characteristic != null) {
            BluetoothGattService service = characteristic.getService();
            UUID serviceUuid = service.getUuid();
            if (!GattServiceUuids.serviceVendor.equals(serviceUuid) || !GattCharacteristicUuids.extendedCharacteristic.equals(characteristic.getUuid())) {
                return;
            }
        }
        // The value is refreshed from the cached format on each read, so the 0 set when the
        // service was built is overwritten.
        characteristic.setValue(TimeFormatGattServer.timeFormatOf(this.server), BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        Log.d("TimeFormatGattServer", "onCharacteristicReadRequest, Current Time format: " + TimeFormatGattServer.timeFormatOf(this.server));
        byte[] value = characteristic.getValue();
        if (TimeFormatGattServer.getGattServer(this.server) != null) {
            // The value is one byte. Offset 0 returns it, offset 1 returns an empty array, and
            // offset 2 or any negative offset gets GATT_INVALID_OFFSET.
            if (offset < 0 || offset > value.length) {
                TimeFormatGattServer.getGattServer(this.server).sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
                return;
            }
            TimeFormatGattServer.getGattServer(this.server).sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, Arrays.copyOfRange(value, offset, value.length));
        }
    }

    @Override // android.bluetooth.BluetoothGattServerCallback
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
    }

    @Override // android.bluetooth.BluetoothGattServerCallback
    public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        UUID uuid = descriptor.getUuid();
        UUID cjUuid = characteristic.getUuid();
        UUID csUuid = characteristic.getService().getUuid();
        if (TimeFormatGattServer.getGattServer(this.server) != null) {
            if (ClientConfigDescriptorUuid.clientconfigdescriptor.equals(uuid) && GattCharacteristicUuids.extendedCharacteristic.equals(cjUuid) && GattServiceUuids.serviceVendor.equals(csUuid)) {
                // The reply comes from the in-memory flag rather than from the descriptor's stored
                // value. The full two-byte value is sent whatever the offset.
                byte[] returnValue = TimeFormatGattServer.isNotificationsEnabled(this.server) ?
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                Log.d("TimeFormatGattServer", "onDescriptorReadRequest, result = " + TimeFormatGattServer.isNotificationsEnabled(this.server));
                TimeFormatGattServer.getGattServer(this.server).sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, returnValue);
                return;
            }
            // Non-matching UUIDs are only logged; no response is sent.
            Log.e("TimeFormatGattServer", "onDescriptorReadRequest(), UUID not matched: service: " + csUuid +
                    ", characteristic: " + cjUuid + ", descriptor: " + uuid);
            return;
        }
        // Reached when no GATT server has been bound yet.
        Log.e("TimeFormatGattServer", "onDescriptorReadRequest(), UUID error: service: " + csUuid + ", charactor: " + cjUuid + ", desc: " + uuid);
    }

    @Override // android.bluetooth.BluetoothGattServerCallback
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        byte[] finalValue;
        byte[] oldeValue = descriptor.getValue();
        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        UUID uuid = descriptor.getUuid();
        UUID cjUuid = characteristic.getUuid();
        UUID csUuid = characteristic.getService().getUuid();
        // Writes to any other descriptor return at once, without a response.
        if (!ClientConfigDescriptorUuid.clientconfigdescriptor.equals(uuid)
                || !GattCharacteristicUuids.extendedCharacteristic.equals(cjUuid)
                || !GattServiceUuids.serviceVendor.equals(csUuid)) {
            return;
        }
        // A missing stored value counts as length 0, so only offset 0 is then accepted.
        int oldLength = oldeValue == null ? 0 : oldeValue.length;
        if (offset < 0 || offset > oldLength) {
            if (responseNeeded && TimeFormatGattServer.getGattServer(this.server) != null) {
                TimeFormatGattServer.getGattServer(this.server).sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
            }
            return;
        }
        // An empty write is rejected with GATT_INVALID_ATTRIBUTE_LENGTH.
        if (value == null || value.length == 0) {
            if (responseNeeded && TimeFormatGattServer.getGattServer(this.server) != null) {
                TimeFormatGattServer.getGattServer(this.server).sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH, offset, null);
            }
            return;
        }
        if (oldeValue == null) {
            oldeValue = new byte[0];
        }
        // Both branches give the old bytes before offset followed by the new value, for a length
        // of offset plus the value length. Old bytes past that end are dropped. For example, old
        // {1,0} with offset 1 and value {5} gives {1,5}.
        if (oldeValue.length >= value.length + offset) {
            finalValue = new byte[value.length + offset];
            System.arraycopy(oldeValue, 0, finalValue, 0, offset);
            System.arraycopy(value, 0, finalValue, offset, value.length);
        } else {
            finalValue = new byte[value.length + offset];
            System.arraycopy(oldeValue, 0, finalValue, 0, oldeValue.length);
            System.arraycopy(value, 0, finalValue, offset, value.length);
        }
        // A prepared write is not stored in the descriptor, but the flag below is still updated
        // from it.
        if (preparedWrite) {
            Log.v("TimeFormatGattServer", "onCharacteristicWriteRequest - preparedWrite write\n");
        } else {
            Log.v("TimeFormatGattServer", "onDescriptorWriteRequest - a normal write\n");
            descriptor.setValue(finalValue);
        }
        // Notifications count as enabled only when bit 0x01 of the first byte is set. Every other
        // value, including 0x02 for indications, gives false.
        boolean enable = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0] == (value[0] & BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0])
                ? true : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE[0] == (value[0] & BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE[0]) ? false : false;
        TimeFormatGattServer.setNotificationsEnabled(this.server, enable);
        Log.d("TimeFormatGattServer", "onDescriptorWriteRequest, enabled: " + TimeFormatGattServer.isNotificationsEnabled(this.server));
        if (responseNeeded && TimeFormatGattServer.getGattServer(this.server) != null) {
            // On success the written bytes are echoed back.
            TimeFormatGattServer.getGattServer(this.server).sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }
    }

    @Override // android.bluetooth.BluetoothGattServerCallback
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        Log.v("TimeFormatGattServer", "onConnectionStateChange- device:" + device + " status:" + status + " newState:" + newState);
        // Only one device is tracked. A disconnect clears it along with the notification flag, and
        // a new connection replaces it.
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            TimeFormatGattServer.setConnectedDevice(this.server, null);
            TimeFormatGattServer.setNotificationsEnabled(this.server, false);
        } else if (newState == BluetoothProfile.STATE_CONNECTED) {
            TimeFormatGattServer.setConnectedDevice(this.server, device);
        }
    }
}
