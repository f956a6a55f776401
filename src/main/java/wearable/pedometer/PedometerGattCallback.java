/*
 * Receives GATT events for the pedometer client it was built with and keeps that client's fields
 * in step with the connection. A connect stores the gatt handle, and a disconnect clears all three
 * handles. Service discovery resolves the service and characteristic, then sends the start
 * command. Changed values of the pedometer characteristic go to the client for parsing, while
 * other events are logged or ignored.
 */
package wearable.pedometer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import wearable.WearableListener;

public class PedometerGattCallback extends WearableListener {
    public final PedometerClient client;

    public PedometerGattCallback(PedometerClient mPedoClient) {
        this.client = mPedoClient;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Log.d("[wearable]PedoProfileImpl", "[onConnectionStateChange] status = " + status + ", newState = " + newState);
        // Only the connected state stores gatt. newState 0, BluetoothProfile.STATE_DISCONNECTED,
        // clears all three handles, and other states leave them as they are.
        if (BluetoothProfile.STATE_CONNECTED == newState) {
            // set gatt
            PedometerClient.setGatt(client, gatt);
            Log.d("[wearable]PedoProfileImpl", "[onConnectionStateChange] connect success");
        } else {
            if (newState == 0) {
                PedometerClient.setGatt(client, null);
                PedometerClient.setPedoService(client, null);
                PedometerClient.setCharacteristic(client, null);
            }
        }
    }

    /**
     * The start command uses the client's stored gatt rather than this parameter, so it relies on
     * an earlier connect event. When the characteristic lookup yields null, no start command is
     * sent.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        //obtain mPedoService/mPedoChar after gatt service discovered.
        PedometerClient.setPedoService(client, gatt.getService(PedometerClient.getServiceUuid()));
        Log.d("[wearable]PedoProfileImpl", "[onServicesDiscovered] mPedoService = " + PedometerClient.getPedoService(client));
        if (PedometerClient.getPedoService(client) != null) {
            PedometerClient.setCharacteristic(client, PedometerClient.getPedoService(client).getCharacteristic(PedometerClient.getCharacteristicUuid()));
        } else {
            PedometerClient.setPedoService(client, null);
        }
        Log.d("[wearable]PedoProfileImpl", "[onServicesDiscovered] mPedoChar = " + PedometerClient.getCharacteristic(client));
        if (PedometerClient.getCharacteristic(client) != null) {
            //send start command to peer device after getting mPedoChar
            PedometerClient.startPedometer(client);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Log.d("[wearable]PedoProfileImpl", "[onCharacteristicChanged] start");

        if (characteristic != null) {
            Log.d("[wearable]PedoProfileImpl", "[onCharacteristicChanged] ID = " + characteristic.getUuid());
            byte data[] = null;
            // Notifications from other characteristics are ignored.
            if (PedometerClient.getCharacteristicUuid().equals(characteristic.getUuid())) {
                data = characteristic.getValue();
                Log.d("[wearable]PedoProfileImpl", "[onCharacteristicChanged] data = " + new String(data) + " length = " + data.length);
                // Exactly 20 bytes are required, which covers the highest offset parseData reads
                // (19); shorter or longer values are dropped.
                if (data.length == 20) {
                    PedometerClient.dispatchData(client, data);
                }
            }
        }
    }


    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Log.d("[wearable]PedoProfileImpl", "onCharacteristicWrite: ");
    }

    /**
     * Reads, descriptor events, MTU changes and RSSI reports need no handling here.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status){
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status){
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int status, int mtu){
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi){
    }
}
