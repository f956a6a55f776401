/*
 * Wraps the shared BLEManager behind a lazily created singleton, turning the manager's callbacks
 * into StatusListener calls and answering queries with default values when there is no manager.
 * The constructor fetches the manager and hands bleCallback to addCallback. init then supplies the
 * listener and builds the NordicSyncParser, which must exist before data listeners, sync control
 * or characteristic parsing do anything. connect selects service UUIDs by platform, then sets the
 * MTU and main UUIDs and connects. release tears this down and leaves bleManager null, after which
 * the manager-backed methods return their fallback values or do nothing.
 */
package app.ble2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import app.dfu.UuidFilter;
import app.util2.Logger;
import ble.callback2.StatusListener;
import ble.callback2.WatchDataListener;
import ble.callback2.WatchPushListener;
import ble.callback3.BleCallback;

import com.rd.blelibrary.main.BLEManager;
import com.rd.rdnordic.platform.jieli.JieliBleUuids;

import java.util.UUID;

public class BleHelper {
    public final static String TAG = "a";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * helper to other threads.
     */
    public static volatile BleHelper instance;
    /**
     * Set by init and cleared by release; the bleCallback handlers check it for null, so events
     * that arrive before init or after release are dropped.
     */
    public StatusListener callback;
    public BLEManager bleManager;
    /**
     * Created in init and null before that and after release; while it is null, setDataListener,
     * setStateListener, startSync and stopSync silently do nothing.
     */
    public NordicSyncParser protocol;
    /**
     * Last value passed to setPlatform; isNordicPlatform compares it with 4.
     */
    public int platform;

    public final BleCallback bleCallback = new BleCallback() {
        @Override
        public void onStatus(int state) {
            super.onStatus(state);
            if (callback != null) {
                callback.onNordicSignal(state);
            }
        }

        @Override
        public void onDeviceFound(BluetoothDevice device, int deviceState) {
            super.onDeviceFound(device, deviceState);
            if (callback != null) {
                // Only the state value is forwarded; the device itself is not passed on.
                callback.onConnectionStateChanged(deviceState);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothDevice device, UUID characteristic, byte[] data) {
            super.onCharacteristicRead(device, characteristic, data);
            // Parses only reads from UuidFilter.UUID_THREE, the characteristic that setPlatform
            // passes to withUuids for platforms 3, 4 and 5, and only once init has created the
            // parser; the parser's result goes to onReceive.
            if (callback != null && protocol != null && characteristic != null && characteristic.equals(UuidFilter.UUID_THREE)) {
                callback.onReceive(protocol.onBleData(data));
            }
        }
    };

    public BleHelper() {
        if (bleManager == null) {
            bleManager = BLEManager.getInstance();
        }
        // release passes this same bleCallback instance to removeCallback, so the two calls must
        // stay paired on one object.
        addCallback(bleCallback);
    }


    public static BleHelper getInstance() {
        if (instance == null) {
            synchronized (BleHelper.class) {
                if (instance == null) {
                    instance = new BleHelper();
                }
            }
        }
        return instance;
    }

    public void setUuids(UUID serviceUuid, UUID characteristicUuid) {
        if (bleManager != null) {
            bleManager.setUuids(serviceUuid, characteristicUuid);
        }
    }

    /**
     * device send data up notification
     *
     * @param l event data callback
     */
    public void setDataListener(WatchPushListener l) {
        if (protocol != null) {
            protocol.setDataListener(l);
        }
    }


    /**
     * device send data up notification
     *
     * @param l event data callback
     */
    public void setStateListener(WatchDataListener l) {
        if (protocol != null) {
            protocol.setPushListener(l);
        }
    }


    public void addCallback(BleCallback l) {
        if (bleManager != null) {
            bleManager.writePacket(l);
        }
    }

    public BleHelper withUuids(UUID uuidKey, UUID uuidChar) {
        if (bleManager != null) {
            bleManager.setServiceUuids(uuidKey, uuidChar);
        }
        return this;
    }

    public void stopSync() {
        if (protocol != null) {
            protocol.stopSync();
        }
    }

    public void startSync() {
        if (protocol != null) {
            protocol.startListenSync();
        }
    }

    public boolean connect(String address, String name, int platform) {
        if (bleManager == null) {
            return false;
        }
        // setPlatform runs first, so the platform-specific withUuids calls happen before the
        // connect chain; platforms other than 3, 4 and 5 make no such call.
        this.setPlatform(platform);
        // Requests an MTU of 206, and the boolean from connect2 is what this method returns.
        return bleManager.setMtu(206)
                .setUuids(UuidFilter.UUID_ONE, UuidFilter.UUID_TWO)
                .connect2(address, name);
    }

    public void setAutoReconnect(boolean auto) {
        // Needs init first, because callback is used here without a null check.
        callback.onSyncEnabledChanged(auto);
    }


    public void disconnect() {
        if (bleManager != null) {
            // This overload calls clearState on the manager rather than its disconnect.
            bleManager.clearState();
        }
    }

    public void disconnect(int status) {
        if (bleManager != null) {
            bleManager.disconnect(status);
        }
    }

    public BluetoothGatt getGatt() {
        if (bleManager != null) {
            return bleManager.getGatt();
        }
        return null;
    }

    public BluetoothDevice getDevice() {
        return bleManager != null ? bleManager.getConnectedDevice() : null;
    }

    public String getDeviceName() {
        return bleManager != null ? bleManager.getDeviceName() : "";
    }

    public String getDeviceAddress() {
        return bleManager != null ? bleManager.getDeviceAddress() : "";
    }

    public int getMtu() {
        return bleManager != null ? bleManager.getMtu() : 20;
    }

    public void init(Context context, StatusListener listener) {
        this.callback = listener;
        protocol = new NordicSyncParser(context, callback);
    }

    public boolean isClassicConnected(String address) {
        if (bleManager == null) {
            return false;
        }
        return bleManager.isClassicConnected(address);
    }

    public boolean isConnected() {
        if (bleManager == null) {
            Logger.log(TAG + " isConnected bleManager null");
            return false;
        }
        return bleManager.isConnected();
    }

    public boolean isConnectedTo(String address) {
        return bleManager != null && bleManager.isDeviceConnectedByAddress(address);
    }

    public boolean isNordicPlatform() {
        return platform == 4;
    }

    public void release() {
        if (protocol != null) {
            protocol.release();
            protocol = null;
        }
        // callback is cleared before the manager disconnects, so any bleCallback event that still
        // arrives is dropped by its null checks.
        callback = null;
        // Must run before bleManager is nulled below, because removeCallback does nothing without
        // a manager.
        removeCallback(bleCallback);

        if (bleManager != null) {
            bleManager.disconnect();
            // instance is not reset, so getInstance keeps returning this helper with no manager,
            // and later connect, write and query calls return false, empty or default values.
            bleManager = null;
        }

    }

    public void removeCallback(BleCallback l) {
        if (bleManager != null) {
            bleManager.handlePacket(l);
        }
    }


    public boolean write(UUID uuidKey, UUID uuidChar, byte[] data) {
        if (bleManager != null) {
            return bleManager.sendData(uuidKey, uuidChar, data);
        }
        return false;
    }

    public boolean setSendDelay(boolean enabled, long delayMs) {
        if (bleManager == null) {
            return false;
        }
        return bleManager.setSendDelay(enabled, delayMs);
    }

    public final void setPlatform(int platform) {
        this.platform = platform;
        Logger.log("BLEAgmHelper setPlatformNotify() platform:" + platform);
        // Platforms 3 and 5 get one withUuids call; platform 4 gets the same call followed by the
        // JieliBleUuids pair; any other value makes no call.
        switch (platform) {
            case 3:
            case 5: {
                withUuids(UuidFilter.UUID_ONE, UuidFilter.UUID_THREE);
                break;
            }
            case 4: {
                withUuids(UuidFilter.UUID_ONE, UuidFilter.UUID_THREE);
                withUuids(JieliBleUuids.serviceUuid, JieliBleUuids.charUuid02);
                break;
            }
        }
    }
}
