/*
 * Talks to a wearable's pedometer service over Bluetooth GATT through a lazily created shared
 * instance. Construction builds a PedometerGattCallback bound to this client and registers it with
 * WearableManager. That callback fills in the gatt handle, service and characteristic through the
 * static setters, and triggers the start command once the characteristic is found. It also
 * forwards 20-byte notifications to parseData, which decodes little-endian fields and hands them
 * to the listener, if one is set.
 */
package wearable.pedometer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import java.util.TreeSet;
import java.util.UUID;

import wearable.WearableGatt;
import wearable.WearableManager;

public class PedometerClient {

    public final static UUID SERVICE_UUID = UUID.fromString("000018aa-0000-1000-8000-00805f9b34fb");
    public final static UUID CHARACTERISTIC_UUID = UUID.fromString("00002aaa-0000-1000-8000-00805f9b34fb");

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static PedometerClient instance = null;
    /**
     * PedometerGattCallback sets gatt, pedoService and characteristic and clears all three on
     * disconnect. gatt and characteristic must be non-null before sendStartCommand runs.
     */
    public BluetoothGattService pedoService = null;
    public BluetoothGatt gatt = null;
    public PedometerGattCallback gattCallback = null;
    public BluetoothGattCharacteristic characteristic = null;
    /**
     * When null, parsed packets are only logged.
     */
    public PedometerListener listener = null;

    /**
     * Each construction registers another callback with WearableManager, so callers go through
     * getInstance for the shared client.
     */
    public PedometerClient() {
        Log.d("[wearable][Fit]PedometerClient", "[PedometerClient] start");

        gattCallback = new PedometerGattCallback(this);

        // add pedometer characteristic to collection.
        TreeSet<UUID> pmdsChar = new TreeSet<>();
        pmdsChar.add(CHARACTERISTIC_UUID);
        // put into listener callback.
        gattCallback.setCharacteristicUuids(pmdsChar);

        // register the gatt callback.
        WearableManager.getInstance().registerListener(gattCallback, null);
    }

    static public PedometerClient getInstance() {
        if (instance == null) {
            instance = new PedometerClient();
        }
        return instance;
    }

    static public UUID getServiceUuid(){
        return SERVICE_UUID;
    }

    static public UUID getCharacteristicUuid(){
        return CHARACTERISTIC_UUID;
    }

    /**
     * These static helpers take the client explicitly and are how the GATT callback reaches this
     * instance's fields.
     */
    static public void setGatt(PedometerClient mPedoClient, BluetoothGatt gatt) {
        mPedoClient.gatt = gatt;
    }

    static public void setCharacteristic(PedometerClient mPedoClient, BluetoothGattCharacteristic characteristic) {
        mPedoClient.characteristic = characteristic;
    }

    static public void setPedoService(PedometerClient mPedoClient, BluetoothGattService mPedoService) {
        mPedoClient.pedoService = mPedoService;
    }

    static public void dispatchData(PedometerClient mPedoClient, byte [] data) {
        mPedoClient.parseData(data);
    }

    static public BluetoothGattService getPedoService(PedometerClient mPedoClient) {
        return mPedoClient.pedoService;
    }

    static public BluetoothGattCharacteristic getCharacteristic(PedometerClient mPedoClient) {
        return mPedoClient.characteristic;
    }

    static public void startPedometer(PedometerClient mPedoClient) {
        mPedoClient.sendStartCommand();
    }

    /**
     * The write happens after a 100 ms pause on the calling thread; an interrupt ends the pause
     * early and is ignored.
     */
    public final void sendStartCommand() {
        Log.d("[wearable][Fit]PedometerClient", "[startPedometer] start");

        gatt.setCharacteristicNotification(characteristic, true);
        // sleep.
        try {
            Thread.sleep(100);
        } catch (Exception ignored) {
        }

        Log.d("[wearable][Fit]PedometerClient", "[startPedometer] sPDMS_notify_interval=" + PedometerConfig.notifyInterval);
        // Clamping writes back to PedometerConfig.notifyInterval: 0 becomes 1, 90 becomes 60, and
        // the default 10 stays 10, so the value fits in one byte.
        int sPDMS_notify_interval = PedometerConfig.notifyInterval;
        // keep the interval within 1..60
        if (sPDMS_notify_interval <= 0) {
            PedometerConfig.notifyInterval = 1;
        } else if (sPDMS_notify_interval > 60) {
            PedometerConfig.notifyInterval = 60;
        }

        Log.d("[wearable][Fit]PedometerClient", "[startPedometer] sPDMS_notify_interval=" + (byte) PedometerConfig.notifyInterval);

        // notify interval
        byte[] writeData = { 10, 0, 1, 0, (byte) PedometerConfig.notifyInterval, 0};
        // The clamped interval sits at byte 4 of the six-byte command; the other bytes are fixed.
        characteristic.setValue(writeData);
        WearableGatt.getInstance().writeCharacteristic(gatt, characteristic);
    }

    /**
     * Header fields are 16-bit little-endian from bytes 0-5, so bytes 0x0A, 0x00 give type 10. The
     * method reads up to byte 19, which the callback covers by passing only 20-byte values.
     */
    public final void parseData(byte[] pdmsPkt) {
        Log.d("[wearable][Fit]PedometerClient", "[parserData] start");

        int sstPktType = (pdmsPkt[0] & 0xff) + ((pdmsPkt[1] & 0xff) << 8);
        int sstTotalPkt = (pdmsPkt[2] & 0xff) + ((pdmsPkt[3] & 0xff) << 8);
        int sstCurrentSerial = (pdmsPkt[4] & 0xff) + ((pdmsPkt[5] & 0xff) << 8);

        Log.d("[wearable][Fit]PedometerClient", "[parserData] dataType=" + sstPktType + " totalMsgCount=" + sstTotalPkt + " currentSerial=" + sstCurrentSerial);

        if (sstPktType == 10) {
            // Steps and calories are 32-bit little-endian values from bytes 6-9 and 14-17, and
            // distance is 16-bit from bytes 18-19. Bytes 10-13 are not read for this type.
            int sstStepCounts = (pdmsPkt[6] & 0xff) + ((pdmsPkt[7] & 0xff) << 8) + ((pdmsPkt[8] & 0xff) << 16) + ((pdmsPkt[9] & 0xff) << 24);
            int sstCalories = (pdmsPkt[14] & 0xff) + ((pdmsPkt[15] & 0xff) << 8) + ((pdmsPkt[16] & 0xff) << 16) + ((pdmsPkt[17] & 0xff) << 24);
            int sstDistance = (pdmsPkt[18] & 0xff) + ((pdmsPkt[19] & 0xff) << 8);

            Log.d("[wearable][Fit]PedometerClient", "[parserData] stepCounts=" + sstStepCounts + " calories=" + sstCalories + " distance=" + sstDistance + " mPdmsListener=" + this.listener);
            if(this.listener!=null) {
                this.listener.onStepsUpdated(sstStepCounts, sstCalories, sstDistance);
            }
        } else if (sstPktType == 11){
            int startTime = (pdmsPkt[6] & 0xff) + ((pdmsPkt[7] & 0xff) << 8) + ((pdmsPkt[8] & 0xff) << 16) + ((pdmsPkt[9] & 0xff) << 24);
            int endTime = (pdmsPkt[10] & 0xff) + ((pdmsPkt[11] & 0xff) << 8) + ((pdmsPkt[12] & 0xff) << 16) + ((pdmsPkt[13] & 0xff) << 24);
            int mode = (pdmsPkt[14] & 0xff) + ((pdmsPkt[15] & 0xff) << 8) + ((pdmsPkt[16] & 0xff) << 16) + ((pdmsPkt[17] & 0xff) << 24);

            Log.d("[wearable][Fit]PedometerClient", "[parserData] startTime=" + startTime + " endTime=" + endTime + " mode=" + mode + " mPdmsListener=" + this.listener);
            if(this.listener!=null) {
                // Multiplying by 1000L makes the product long, so 3,000,000 scales to
                // 3,000,000,000 without int overflow.
                this.listener.onHistoryUpdated(startTime * 1000L, endTime * 1000L, mode);
            }
        } else {
            // Any other type is logged and dropped.
            Log.d("[wearable][Fit]PedometerClient", "[parserData] exception");
        }
    }
}
