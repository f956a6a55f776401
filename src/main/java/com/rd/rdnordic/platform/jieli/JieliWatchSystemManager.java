/*
 * Keeps one shared watch op and tracks whether its watch system is initialised or needs a
 * mandatory upgrade. init builds the op once, records update-unfinished events and forwards them
 * to the given listener. Each init result is stored before it is dispatched to the registered init
 * listeners. Because the results are cached, a listener added later is handed the current state at
 * once. A BLE callback clears the init flag when, with isNordicPlatform() true, the connection
 * state is anything but 2 or 3.
 */
package com.rd.rdnordic.platform.jieli;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import app.ble2.BleHelper;
import ble.callback3.BleCallback;
import app.util2.Logger;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class JieliWatchSystemManager {
    private static volatile JieliWatchSystemManager instance;
    private JieliWatchOp watchOp;
    private boolean resourceUpdateUnfinished;
    private boolean firmwareUpdateUnfinished;
    private boolean initWatchOk = false;
    private CopyOnWriteArrayList<WatchSystemInitListener> initListeners = new CopyOnWriteArrayList<>();
    private boolean mandatoryUpgrade = false;
    /**
     * The state checked here is the helper's raw code, not mapped through
     * JieliBleUuids.mapTypeCode as in JieliWatchOp, and listeners are not told when the flag
     * drops.
     */
    private final BleCallback bleCallback = new BleCallback() {

        @Override
        public void onDeviceFound(BluetoothDevice device, int state) {
            super.onDeviceFound(device, state);
            if (BleHelper.getInstance().isNordicPlatform()) {
                if (state != 2 && state != 3) {
                    Logger.debug("JLWatchSystemManager onConnectChanged status != BLEConnectStatus.CONNECTED initWatchOk false");

                    initWatchOk = false;
                }
            }
        }

        @Override
        public void onRssiRead(BluetoothGatt gatt, int rssi, int status) {
            super.onRssiRead(gatt, rssi, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothDevice device, UUID uuid, byte[] data) {
            super.onCharacteristicRead(device, uuid, data);

        }

    };

    public static JieliWatchSystemManager getInstance() {
        if (null == instance) {
            synchronized (JieliWatchSystemManager.class) {
                if (null == instance) {
                    instance = new JieliWatchSystemManager();
                }
            }
        }
        return instance;
    }

    public JieliWatchOp getWatchOp() {
        return this.watchOp;
    }

    /**
     * Only the first call builds the op and registers the BLE callback; later calls, and any
     * firmware listener passed to them, are ignored. context must be non-null on that first call,
     * because its application context is taken.
     */
    public void init(Context context, final FirmwareUpdateListener firmwareListener) {
        Logger.i("JLWatchSystemManager init");

        if (watchOp == null) {
            Logger.i("JLWatchSystemManager new JLWatchOp");
            watchOp = new JieliWatchOp(context.getApplicationContext(), 1,
                    new JieliWatchOp.WatchUpdateListener() {
                        @Override
                        public void onFirmwareUpdateUnfinished() {
                            firmwareUpdateUnfinished = true;
                            Logger.i("JLWatchSystemManager  onFirmWareUpdateUnfinished");
                            if (firmwareListener != null) {
                                firmwareListener.onFirmwareUpdateUnfinished();
                            }
                        }

                        @Override
                        public void onResourceUpdateUnfinished() {
                            resourceUpdateUnfinished = true;
                            Logger.i("JLWatchSystemManager  onResourceUpdateUnfinished");
                            if (firmwareListener != null) {
                                firmwareListener.onResourceUpdateUnfinished();
                            }
                        }

                    }, new JieliWatchOp.WatchSystemInitCallback() {

                @Override
                public void onWatchSystemInit(boolean finished) {
                    // Stored before dispatch, so a listener registered later gets the same result
                    // from setOnWatchSystemInitListener.
                    initWatchOk = finished;
                    Logger.i("JLWatchSystemManager  onWatchSystemInit  finished:" + finished);
                    dispatchInitWatchOk(finished);
                }

                @Override
                public void onMandatoryUpgrade() {
                    mandatoryUpgrade = true;
                    dispatchMandatoryUpgrade();
                }


            });
            BleHelper.getInstance().addCallback(bleCallback);
        }

    }

    private void dispatchInitWatchOk(boolean finished) {
        for (WatchSystemInitListener listener : initListeners) {
            if (listener != null) {
                listener.onWatchSystemInit(finished);
            }
        }
    }

    private void dispatchMandatoryUpgrade() {
        for (WatchSystemInitListener listener : initListeners) {
            if (listener != null) {
                listener.onMandatoryUpgrade();
            }
        }
    }

    /**
     * Clears the cached flags and every init listener but keeps the watch op and its BLE callback,
     * so a later init still does nothing.
     */
    public void reset() {
        initWatchOk = false;
        mandatoryUpgrade = false;
        initListeners.clear();
    }

    /**
     * Removes one occurrence of the listener; nothing happens when it is absent.
     */
    public void removeOnWatchSystemInitListener(WatchSystemInitListener listener) {
        if (initListeners.contains(listener)) {
            initListeners.remove(listener);
        }
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice per event. If the
     * system is already initialised, the new listener gets onWatchSystemInit(true) at once. If an
     * upgrade is pending, it then gets onMandatoryUpgrade.
     */
    public void setOnWatchSystemInitListener(WatchSystemInitListener listener) {
        initListeners.add(listener);
        Logger.debug("JLWatchSystemManager setOnWatchSystemInitListener initWatchOK:" + initWatchOk);
        if (initWatchOk) {
            listener.onWatchSystemInit(true);
        }
        if (mandatoryUpgrade) {
            listener.onMandatoryUpgrade();
        }
    }

    public interface WatchSystemInitListener {
        void onWatchSystemInit(boolean finished);

        void onMandatoryUpgrade();
    }

    public interface FirmwareUpdateListener {
        void onFirmwareUpdateUnfinished();

        void onResourceUpdateUnfinished();
    }
}
