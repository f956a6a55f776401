/*
 * Receives GATT events for the proximity profile and hands them to ProximityService, mostly by
 * storing connection objects on it and posting messages to its handler so the work runs on the
 * handler thread. Service discovery caches the link-loss and Tx power characteristics and posts a
 * link-lost setup message. The Tx power read result goes to the service, which then starts RSSI
 * polling. Each completed remote RSSI read posts the reading for evaluation and schedules the next
 * read, so reads keep repeating as long as each one completes.
 */
package app.proximity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Message;
import android.util.Log;

import ble.gatt.GattCharacteristicUuids;
import ble.gatt.GattServiceUuids;
import wearable.WearableListener;

public class ProximityGattCallback extends WearableListener {

    private static final String TAG = "[BLE][PXP]ProximityProfileService";
    /**
     * These codes must match the values ProximityHandler switches on: 3 makes the handler read
     * RSSI, and 4 passes an RSSI value in arg1 to the alert callback.
     */
    private static final int MSG_CONNECTION_STATE_CHANGED = 0;
    private static final int MSG_SET_LINK_LOST = 1;
    private static final int MSG_SET_ALERT = 3;
    private static final int MSG_STOP_ALERT = 4;
    /**
     * Poll delay in milliseconds used while the service is collecting samples, in place of the
     * configured rssiInterval.
     */
    private static final int UPDATE_GATT_RSSI_INTERVAL = 200;
    private static final int CALC_RSSI_AVERAGE_SAMPLES = 100;
    private static final int HALF_MAX_RSSI_RANGE = 200;

    public final ProximityService service;

    public int rssiSum = 0;
    public int sampleCount = 0;
    public int minRssi = 0;
    public int maxRssi = 0 - HALF_MAX_RSSI_RANGE;

    public ProximityGattCallback(ProximityService service) {
        this.service = service;
    }
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic){
        Log.d(TAG, "[RSP]onCharacteristicChanged: ");
    }
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,int status){
        Log.d(TAG, "[RSP]onCharacteristicRead: ");
        if (characteristic != null) {
            try {
                // Only the Tx Power Level characteristic is handled here; its value is read as a
                // signed 8-bit integer at offset 0 and later used as txPower when path loss is
                // computed.
                if (GattCharacteristicUuids.txPowerLevel.equals(characteristic.getUuid())) {

                    if (characteristic.getValue() != null) {
                        int tx = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 0);
                        ProximityService.callOnTxPowerRead(service, status, tx);
                    } else {
                        Log.e(TAG, "characteristic.getValue() == null, Error");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic,int status){
        Log.d(TAG, "[RSP]onCharacteristicWrite: ");
    }
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt,int status,int newState){
        Log.d(TAG,"[RSP]onConnectionStateChange, status = " + status + ", newState = " + newState);
        // The gatt is stored before its device address is read; that address is later sent as the
        // address extra in status broadcasts.
        if (newState == BluetoothProfile.STATE_CONNECTED){
            ProximityService.setGatt(service,gatt);
            ProximityService.setDeviceAddress(service,ProximityService.getGatt(service).getDevice().getAddress());
        }
        else if (newState == BluetoothProfile.STATE_DISCONNECTED){
            // Clearing isTxPowerKnown makes processRssiSamples report failure until Tx power is
            // read again.
            ProximityService.setGatt(service,null);
            ProximityService.setTxPowerKnown(service,false);
        }
        // Posted for every new state, not only connect and disconnect; the handler compares arg1
        // with the previous connectionState before it stores the new one.
        ProximityService.getHandler(service).obtainMessage(MSG_CONNECTION_STATE_CHANGED, newState, 0)
                .sendToTarget();
    }
    @Override
    public void onDescriptorRead(BluetoothGatt gatt,BluetoothGattDescriptor descriptor,int status){
        Log.d(TAG, "[RSP]onDescriptorRead:");
    }
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt,BluetoothGattDescriptor descriptor,int status){
        Log.d(TAG,"[RSP]onDescriptorWrite: ");
    }
    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt,int rssi,int status){
        Message msg = null;
        // The next read comes after 200 ms while samples are being collected, otherwise after the
        // configured rssiInterval, which defaults to 500 ms.
        int delay = ProximityService.isCollecting(service) ? UPDATE_GATT_RSSI_INTERVAL
                : ProximityService.getAlertConfig(service).rssiInterval;
        // A failed read is retried by posting message 3, which makes the handler call readRssi
        // again after the delay.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.d(TAG, "mProximityClientCallback:onRssiRead fail, read again");
            msg = Message.obtain(ProximityService.getHandler(service), MSG_SET_ALERT);
            ProximityService.getHandler(service).sendMessageDelayed(msg, delay);

        } else {
            rssiSum += rssi;
            sampleCount++;
            minRssi = (rssi < minRssi) ? rssi : minRssi;
            maxRssi = (rssi > maxRssi) ? rssi : maxRssi;

            if (sampleCount == CALC_RSSI_AVERAGE_SAMPLES) {
                minRssi = 0;
                maxRssi = 0 - HALF_MAX_RSSI_RANGE;
                sampleCount = 0;
                rssiSum = 0;
            }
            // Message 4 is handled first, with the reading in arg1. The handler passes it to
            // onAlertStart, which routes it to handleRssi. The delayed message 3 then reads again,
            // which keeps the poll loop going.
            msg = Message.obtain(ProximityService.getHandler(service), MSG_STOP_ALERT, rssi, 0);
            ProximityService.getHandler(service).sendMessage(msg);
            msg = Message.obtain(ProximityService.getHandler(service), MSG_SET_ALERT);
            ProximityService.getHandler(service).sendMessageDelayed(msg, delay);
        }
    }
    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt,int status){
        Log.d(TAG, "[RSP]onReliableWriteCompleted: ");
    }
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt,int status){
        Log.d(TAG, "[RSP]onServicesDiscovered");
        if (status == BluetoothGatt.GATT_SUCCESS) {

            // Skipped when no gatt is stored, as happens after a disconnect.
            if (ProximityService.getGatt(service) != null) {
                BluetoothGattService linkLossService = ProximityService.getGatt(service)
                        .getService(GattServiceUuids.serviceLinklost);

                BluetoothGattService txPowerService = ProximityService.getGatt(service)
                        .getService(GattServiceUuids.serviceTxPower);

                // A missing service leaves its characteristic null, and then writeAlertLevel or
                // readTxPower does nothing.
                if (linkLossService != null) {
                    ProximityService.setLinkLostCharacteristic(service,linkLossService
                            .getCharacteristic(GattCharacteristicUuids.alertLevel));
                } else {
                    ProximityService.setLinkLostCharacteristic(service,null);
                    Log.e(TAG, "not support linkLostService");
                }
                if (txPowerService != null) {
                    ProximityService.setTxPowerCharacteristic(service,txPowerService
                            .getCharacteristic(GattCharacteristicUuids.txPowerLevel));
                } else {
                    ProximityService.setTxPowerCharacteristic(service,null);
                    Log.e(TAG, "not support txPowerService");
                }
                // Setup continues on the handler thread only when the link-loss service exists.
                // That step writes the alert level and may read Tx power, which is what starts
                // RSSI polling.
                if (linkLossService != null) {
                    Log.d(TAG, "start SET_LINK_LOST");
                    // update alert level
                    Message msg = Message.obtain(ProximityService.getHandler(service), MSG_SET_LINK_LOST);
                    ProximityService.getHandler(service).sendMessage(msg);
                } else {
                    Log.e(TAG, "onServicesDiscovered, not support Link lost");
                }
            }
        }
    }
}
