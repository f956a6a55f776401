/*
 * Fans BLE events out to any number of registered BleCallback listeners. Each overridden event
 * first runs the base BleCallback handler and then passes the same arguments to every listener, in
 * the order they were added.
 */
package com.rd.blelibrary.main;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import ble.callback3.BleCallback;

public final class MultiGattCallback extends BleCallback {

    /**
     * A copy-on-write list, so a listener can add or remove callbacks during dispatch without
     * breaking the loop. Those changes take effect from the next event.
     */
    public final CopyOnWriteArrayList<BleCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void onStatus(int status) {
        super.onStatus(status);
        dispatch(cb -> cb.onStatus(status));
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi) {
        super.onDeviceFound(device, rssi);
        dispatch(cb -> cb.onDeviceFound(device, rssi));
    }

    @Override
    public void onRssiRead(BluetoothGatt gatt, int rssi, int status) {
        super.onRssiRead(gatt, rssi, status);
        dispatch(cb -> cb.onRssiRead(gatt, rssi, status));
    }

    public interface CallbackAction {
        void apply(BleCallback callback);
    }



    @Override
    public void onCharacteristicRead(BluetoothDevice device, UUID uuid, byte[] data) {
        super.onCharacteristicRead(device, uuid, data);
        dispatch(cb -> cb.onCharacteristicRead(device, uuid, data));
    }

    /**
     * Duplicates are not checked for, so a callback added twice receives each event twice.
     */
    public void addCallback(BleCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(BleCallback callback) {
        if (callback != null) {
            callbacks.remove(callback);
        }
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    /**
     * Does nothing when the action is null or no listener is registered.
     */
    public final void dispatch(CallbackAction action) {
        if (action == null || callbacks.isEmpty()) {
            return;
        }
        for (BleCallback callback : callbacks) {
            action.apply(callback);
        }
    }
}
