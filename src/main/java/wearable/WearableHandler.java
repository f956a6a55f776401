/*
 * Unpacks GattEvent objects from messages on a given Looper and routes each one, by its what code,
 * to the matching WearableListener callback. All of the event's fields are read first, and each
 * case passes on only the ones its callback takes.
 */
package wearable;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Handler class for managing Wearable Gatt events.
 */
public class WearableHandler extends Handler {

    /**
     * Every case calls the listener with no null check, so it must not be null.
     */
    public final WearableListener listener;

    /**
     * Constructor for WearableHandler.
     * @param listener The listener to handle Gatt event callbacks.
     * @param myLooper The Looper for this handler.
     */
    public WearableHandler(WearableListener listener, Looper myLooper) {
        // Messages are handled on the given looper's thread, so every listener callback runs
        // there.
        super(myLooper);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d("[W-Client]WearableClientProfile", "type = " + msg.what);

        // Retrieve the GattEvent object from the message
        GattEvent gattEvent = (GattEvent) msg.obj;
        // msg.obj must be a non-null GattEvent. Otherwise the cast or this call throws.
        BluetoothGatt gatt = gattEvent.getGatt();
        BluetoothGattCharacteristic characteristic = gattEvent.getCharacteristic();
        BluetoothGattDescriptor descriptor = gattEvent.getDescriptor();
        int status = gattEvent.getStatus();
        int newState = gattEvent.getNewState();
        int rssi = gattEvent.getRssi();

        // A what code not listed here is logged and ignored.
        switch (msg.what) {
            case 1002:
                listener.onServicesDiscovered(gatt, status);
                break;

            case 1001:
                listener.onConnectionStateChange(gatt, status, newState);
                break;

            case 2011:
                listener.onDescriptorRead(gatt, descriptor, status);
                break;

            case 2012:
                listener.onDescriptorWrite(gatt, descriptor, status);
                break;

            case 2001:
                listener.onCharacteristicChanged(gatt, characteristic);
                break;

            case 2002:
                listener.onCharacteristicRead(gatt, characteristic, status);
                break;

            case 2003:
                listener.onCharacteristicWrite(gatt, characteristic, status);
                break;

            case 3001:
                listener.onReadRemoteRssi(gatt, rssi, status);
                break;

            case 4001:
                listener.onMtuChanged(gatt, status);
                break;
        }
    }
}
