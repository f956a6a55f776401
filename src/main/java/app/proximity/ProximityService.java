/*
 * Keeps the state of one proximity link and turns remote RSSI readings into range alerts. The
 * constructor starts a ProximityThread whose handler serializes the work, and registers a
 * ProximityGattCallback that fills in the gatt, characteristics and Tx power. After discovery,
 * setup writes the link-lost level and reads Tx power. Polled RSSI is then filtered by RssiFilter
 * and turned into path loss, and evaluateRange checks that value against thresholds with a margin.
 * While collecting is set, readings are stored instead, and processRssiSamples later reduces them
 * to an average path loss and a spread.
 */
package app.proximity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import ble.gatt.GattCharacteristicUuids;
import ble.gatt.GattServiceUuids;
import ble.gatt.ServerManager;
import wearable.WearableGatt;
import wearable.WearableManager;

import java.util.ArrayList;
import java.util.TreeSet;
import java.util.UUID;

public class ProximityService {
    /**
     * Single instance created lazily by getInstance; only the Context passed on the first call is
     * kept.
     */
    public static ProximityService instance = null;
    private static final String ACTION_UPDATE_PXP_STATE = "com.mediatek.pxpfmp.action.UPDATE_PXP_STATE";
    private static final String TAG = "[BLE][PXP]ProximityProfileService";

    /**
     * The handler treats this code as a request to read remote RSSI.
     */
    private static final int MSG_SET_ALERT = 3;

    public Handler handler;
    public BluetoothGatt mGatt;
    public BluetoothGattCharacteristic mLinkLostCharacteristic;
    public BluetoothGattCharacteristic mTxPowerCharacteristic;
    public AlertSettings alertConfig;
    /**
     * While true, handleRssi stores raw readings in rssiSamples instead of evaluating range, and
     * RSSI is polled every 200 ms; processRssiSamples clears it.
     */
    public boolean collecting;
    public int connectionState;
    public Context context;
    public String deviceAddress;
    public ProximityGattCallback gattCallback;
    public Thread handlerThread;
    public boolean isTxPowerKnown;
    /**
     * Number of consecutive deviations scanned in each step of processRssiSamples.
     */
    public int medianWindowSize;
    public AlertCallbacks proximityCallback;
    public ArrayList<Integer> rssiSamples;
    public RssiFilter rssiFilter;
    public StateListener stateListener;
    /**
     * Last status broadcast; evaluateRange uses it to keep an alert while path loss stays inside
     * the margin band.
     */
    public int state;
    public int txPower;

    /**
     * Handles the Tx power read result. On success it stores the value, marks it known and posts
     * MSG_SET_ALERT, which starts RSSI polling. On failure it only logs and leaves the previous
     * value. onAlertStop receives the Tx power, and the default ServiceRssiCallback ignores it.
     */
    public final void onReadTxPowerAndBattery(int status, int txPower) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.d(TAG, "mProximityClientCallback:onTxPowerRead fail, read again");
        } else {
            if (this.proximityCallback != null) {
                this.proximityCallback.onAlertStop(txPower);
            }
            this.txPower = txPower;
            this.isTxPowerKnown = true;
            Message msg = Message.obtain(this.handler, MSG_SET_ALERT);
            this.handler.sendMessage(msg);
        }
    }

    public ProximityService(Context context) {
        this.gattCallback = null;
        this.txPower = 0;
        this.connectionState = 0;
        this.deviceAddress = null;
        this.state = 0;
        this.alertConfig = new AlertSettings(this);
        this.isTxPowerKnown = false;
        this.medianWindowSize = 5;
        this.rssiSamples = new ArrayList<>();
        this.proximityCallback = null;
        this.rssiFilter = null;
        this.stateListener = null;
        this.context = null;
        this.handlerThread = null;
        this.handler = null;
        this.mGatt = null;
        this.mLinkLostCharacteristic = null;
        this.mTxPowerCharacteristic = null;
        this.collecting = false;
        this.context = context;
        startHandlerThread();
        this.gattCallback = new ProximityGattCallback(this);
        // The Tx power level and alert level UUIDs are given to the listener before it is enabled
        // and registered.
        TreeSet<UUID> uuids = new TreeSet<>();
        uuids.add(GattCharacteristicUuids.txPowerLevel);
        uuids.add(GattCharacteristicUuids.alertLevel);
        this.gattCallback.setUuids(uuids);
        this.gattCallback.setEnabled(true);
        WearableManager.getInstance().registerListener(this.gattCallback, null);
        this.proximityCallback = new ServiceRssiCallback(this);
        // The filter uses a 5-sample short window, a 20-sample long window and a 0.25 jump ratio;
        // filterRssi shows how these combine.
        this.rssiFilter = new RssiFilter(5, 20, 0.25d);
    }

    /**
     * Stores the new state before broadcasting, so later range evaluations see it, then sends an
     * intent that carries the device address and the state.
     */
    public final void broadcastStatusChange(int state) {
        Log.d(TAG, "broadcastStatusChange: " + state);
        this.state = state;
        Intent intent = new Intent(ACTION_UPDATE_PXP_STATE);
        intent.putExtra("address", this.deviceAddress);
        intent.putExtra("state", state);
        this.context.sendBroadcast(intent);
    }

    public final void startHandlerThread() {
        this.handlerThread = new ProximityThread(this);
        this.handlerThread.start();
    }

    /**
     * The link-lost level is always written first. Tx power is read only when both the Immediate
     * Alert and Tx Power services exist, and its result arrives in onCharacteristicRead.
     */
    public final void processInitLinkLostAndTxPower() {
        updateLinkLostLevel();
        if (this.mGatt == null || this.mGatt.getService(GattServiceUuids.serviceImmediateAlert) == null || this.mGatt.getService(GattServiceUuids.serviceTxPower) == null) {
            Log.d(TAG, "processInitLinkLostAndTxPower: Tx Power or IAS not supported");
            return;
        }
        Log.d(TAG, "processInitLinkLostAndTxPower: Tx Powersupported, read Tx Power");
        readTxPower();
    }

    /**
     * Writes level 2 when alerts and link-lost alerts are both enabled, else 0; alertConfig is
     * locked while the two flags are read.
     */
    public final void updateLinkLostLevel() {
        int linkLostLevel = 0;
        synchronized (this.alertConfig) {
            if (this.alertConfig.isAlertEnabled && this.alertConfig.isLinkLostEnable) {
                linkLostLevel = 2;
            }
        }
        writeAlertLevel(linkLostLevel);
    }

    public final void writeAlertLevel(int alertLevel) {
        if (this.mGatt != null && this.mLinkLostCharacteristic != null) {
            // The level is written as a single byte; nothing happens without a gatt and a cached
            // link-loss characteristic.
            this.mLinkLostCharacteristic.setValue(new byte[]{(byte) alertLevel});
            WearableGatt.getInstance().writeCharacteristic(this.mGatt, this.mLinkLostCharacteristic);
        }
    }

    public final void readTxPower() {
        if (this.mGatt == null || this.mTxPowerCharacteristic == null) {
            Log.d(TAG, "cannot read Tx power, mGatt = " + this.mGatt + ", mTxPowerChar = " + this.mTxPowerCharacteristic);
        } else {
            WearableGatt.getInstance().readCharacteristic(this.mGatt, this.mTxPowerCharacteristic);
        }
    }

    /**
     * The result arrives in onReadRemoteRssi, which schedules the next read. If no gatt is stored,
     * nothing is read and no further read is scheduled.
     */
    public final void readRssi() {
        if (this.mGatt != null) {
            this.mGatt.readRemoteRssi();
        }
    }

    public final void handleRssi(int rssi) {
        if (this.collecting) {
            this.rssiSamples.add(Integer.valueOf(rssi));
            return;
        }
        // 255 marks an invalid reading, both when no filter exists and when the filter rejects a
        // jump.
        int filterRssi = 255;
        if (this.rssiFilter != null) {
            filterRssi = this.rssiFilter.filterRssi(rssi);
        }
        if (filterRssi == 255) {
            Log.d(TAG, "rssi is invalid, ignore this rssi");
            return;
        }
        // Path loss is Tx power minus filtered RSSI; for example, txPower 4 and a filtered RSSI of
        // -70 give 74.
        int pathLoss = this.txPower - filterRssi;
        synchronized (this.alertConfig) {
            evaluateRange(pathLoss);
        }
    }

    /**
     * Applies hysteresis around thresholdRssi, with thresholdMargin on each side. With the
     * defaults (mode 1, threshold 65, margin 2), path loss of 67 or more gives state 3, values 64
     * to 66 keep 3 only if the current state is already 3, and 63 or less gives 0. Mode 0 mirrors
     * this and gives 2 at 63 or less. When alerts or range checks are off, or the mode is neither
     * 0 nor 1, the result is 0.
     */
    public final void evaluateRange(int pathLoss) {
        int alertState = 0;
        if (this.alertConfig.isAlertEnabled && this.alertConfig.isRangeEnable) {
            switch (this.alertConfig.rangeMode) {
                case 0:
                    if (pathLoss <= this.alertConfig.thresholdRssi - this.alertConfig.thresholdMargin) {
                        alertState = 2;
                        break;
                    } else if (pathLoss < this.alertConfig.thresholdRssi + this.alertConfig.thresholdMargin) {
                        alertState = this.state == 2 ? 2 : 0;
                        break;
                    }
                    break;
                case 1:
                    if (pathLoss >= this.alertConfig.thresholdRssi + this.alertConfig.thresholdMargin) {
                        alertState = 3;
                        break;
                    } else if (pathLoss > this.alertConfig.thresholdRssi - this.alertConfig.thresholdMargin) {
                        alertState = this.state == 3 ? 3 : 0;
                        break;
                    }
                    break;
            }
        }
        notifyRangeAlert(alertState);
    }

    /**
     * Acts only on a change: it broadcasts the new state, then applies find mode 0 for state 0 and
     * find mode 2 for any state other than 0 or 1. State 1 is only broadcast.
     */
    public void notifyRangeAlert(int newState) {
        if (this.state != newState) {
            broadcastStatusChange(newState);
            BluetoothGattService alertService = null;
            if (this.mGatt != null) {
                alertService = this.mGatt.getService(GattServiceUuids.serviceImmediateAlert);
            }
            BluetoothGattCharacteristic characteristic = null;
            if (alertService != null) {
                characteristic = alertService.getCharacteristic(GattCharacteristicUuids.alertLevel);
                if (characteristic != null) {
                    byte[] value = characteristic.getValue();
                    if (value != null) {
                        byte alertLevel = value[0];
                    }
                } else {
                    Log.w(TAG, "rangeAlertNotifyUxAndInformRemote:alert level Char not available");
                }
            } else {
                Log.w(TAG, "rangeAlertNotifyUxAndInformRemote:IAS not available");
            }
            if (newState == 0) {
                applyRangeState(0);
            } else if (newState != 1) {
                applyRangeState(2);
            }
        }
    }

    /**
     * Sets the watch find mode; mode 0 also stops the find-phone action and resets the
     * ServerManager state to 0.
     */
    public final void applyRangeState(int new_state) {
        WatchSystem.getInstance().setFindMode(new_state);
        if (new_state == 0) {
            WatchSystem.getInstance().stopFindPhone();
            ServerManager.getInstance().setState(0);
        }
    }

    public static final ProximityService getInstance(Context context) {
        if (instance == null) {
            instance = new ProximityService(context);
        }
        return instance;
    }

    /**
     * Reduces the collected RSSI samples to a result for stateListener. Without Tx power or
     * without samples it reports false. Otherwise it reports true, the path loss as txPower minus
     * the rounded average, and a spread: the largest of the smallest deviations found in windows
     * of medianWindowSize. collecting is cleared on every path, so live range evaluation resumes.
     */
    public final void processRssiSamples() {
        if(!this.isTxPowerKnown)
        {
            if(this.stateListener != null)
            {
                this.stateListener.onStateChange(false,0,0);
            }
            this.collecting = false;
            return;
        }
        long Sum = 0;
        int Size = 0;
        for (int sample : this.rssiSamples)
        {
            ++Size;
            Sum += sample;
        }
        if(Size == 0)
        {
            if(this.stateListener != null)
            {
                this.stateListener.onStateChange(false,0,0);
            }
        }
        else
        {
            // Rounded average; for example, samples -60, -61 and -63 give (-184 + 1) / 3 = -61.
            int avg = (int) ((Sum + (Size >> 1)) / Size);
            int st = 0;
            int size;
            int deviations[];
            synchronized (this.rssiSamples)
            {
                size = this.rssiSamples.size();
                deviations = new int[size];
                for (int i = 0; i < size; i++)
                {
                    deviations[i] = Math.abs(this.rssiSamples.get(i) - avg);
                }
            }
            int minDeviation, minIdx;
            // Each step takes the smallest deviation among the medianWindowSize entries starting
            // at i, with ties going to the later entry, and then jumps past it. For example, with
            // 7 samples and a window of 5, only i = 0 is scanned, because the loop needs i below
            // 2.
            for (int i = 0; i < size - this.medianWindowSize; i += 1 + minIdx)
            {
                minDeviation = deviations[i];
                minIdx = 0;
                for (int j = 1; j < this.medianWindowSize; ++j)
                {
                    if (minDeviation >= deviations[i + j])
                    {
                        minDeviation = deviations[i + j];
                        minIdx = j;
                    }
                }
                st = Math.max(minDeviation, st);
            }
            if(this.stateListener != null)
            {
                this.stateListener.onStateChange(true,(this.txPower - avg),st);
            }
        }
        this.collecting = false;
    }

    /**
     * Static accessors and forwarders that let the callback, handler and thread classes reach this
     * instance's fields and methods.
     */
    public static int getState(ProximityService service) {
        return service.state;
    }

    public static void callProcessInitLinkLostAndTxPower(ProximityService service) {
        service.processInitLinkLostAndTxPower();
    }

    public static void callUpdateLinkLostLevel(ProximityService service) {
        service.updateLinkLostLevel();
    }

    public static void callReadRssi(ProximityService service) {
        service.readRssi();
    }

    public static AlertCallbacks getProximityCallback(ProximityService service) {
        return service.proximityCallback;
    }

    public static void callProcessRssiSamples(ProximityService service) {
        service.processRssiSamples();
    }

    public static BluetoothGatt getGatt(ProximityService service) {
        return service.mGatt;
    }

    public static void callBroadcastStatusChange(ProximityService service, int state) {
        service.broadcastStatusChange(state);
    }

    public static void callOnTxPowerRead(ProximityService service, int status, int txPower) {
        service.onReadTxPowerAndBattery(status, txPower);
    }

    public static void setGatt(ProximityService service, BluetoothGatt gatt) {
        service.mGatt = gatt;
    }

    public static void setLinkLostCharacteristic(ProximityService service, BluetoothGattCharacteristic characteristic) {
        service.mLinkLostCharacteristic = characteristic;
    }

    public static void setHandler(ProximityService service, Handler handler) {
        service.handler = handler;
    }

    public static void setDeviceAddress(ProximityService service, String deviceAddress) {
        service.deviceAddress = deviceAddress;
    }

    public static void setTxPowerKnown(ProximityService service, boolean isTxPowerKnown) {
        service.isTxPowerKnown = isTxPowerKnown;
    }

    public static Handler getHandler(ProximityService service) {
        return service.handler;
    }

    public static void setConnectionState(ProximityService service, int connectionState) {
        service.connectionState = connectionState;
    }

    public static void setTxPowerCharacteristic(ProximityService service, BluetoothGattCharacteristic characteristic) {
        service.mTxPowerCharacteristic = characteristic;
    }

    public static void callHandleRssi(ProximityService service, int rssi) {
        service.handleRssi(rssi);
    }

    public static boolean isCollecting(ProximityService service) {
        return service.collecting;
    }

    public static AlertSettings getAlertConfig(ProximityService service) {
        return service.alertConfig;
    }

    public static int getConnectionState(ProximityService service) {
        return service.connectionState;
    }
}
