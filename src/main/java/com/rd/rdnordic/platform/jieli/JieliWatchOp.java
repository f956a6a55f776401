/*
 * Connects the watch protocol library to the app's BLE helper. Outgoing protocol data is written
 * to charUuid01 of serviceUuid, and payloads read from charUuid02 are fed back through
 * notifyReceiveDeviceData. Helper connection events are mapped and passed to
 * notifyBtDeviceConnection. The constructor only queues delayed handler messages: at 500 ms the
 * helper's device is reported as state 0, at 1000 ms the watch, protocol and BLE callbacks are
 * registered, and at 1600 ms state 1 is reported if the link is up and the watch system is not yet
 * OK. Watch callbacks become init results and update-unfinished events for the owner, and custom
 * commands with id 255 go to the data listener.
 */
package com.rd.rdnordic.platform.jieli;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jieli.jl_bt_ota.util.JL_Log;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.command.custom.CustomCmd;
import com.jieli.jl_rcsp.model.parameter.CustomParam;

import app.ble2.BleHelper;
import ble.callback3.BleCallback;
import app.util2.ByteUtils;
import app.util2.Logger;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * JL Watch Operation Implementation for BLE Devices
 */
public final class JieliWatchOp extends WatchOpImpl {
    private final BleHelper bleManager;
    private DataReceiveListener dataListener;
    private WatchUpdateListener updateListener;
    private WatchSystemInitCallback initListener;
    private boolean connected = false;
    private WatchOpHandler handler;

    /**
     * Every path here can end in notifyInitWatchOk. A connect status other than 1 reports false. A
     * mandatory upgrade or an unfinished resource update reports true. System init reports true
     * only for result code 0.
     */
    private final OnWatchCallback watchCallback = new OnWatchCallback() {
        @Override
        public void onConnectStateChange(BluetoothDevice device, int status) {
            if (status != 1) {
                Logger.i("JLWatchOp  onConnectStateChange status:" + status);
                notifyInitWatchOk(false);
            }
        }

        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {
            Logger.i("JLWatchOp  onMandatoryUpgrade");
            if (initListener != null) {
                initListener.onMandatoryUpgrade();
            }
            notifyInitWatchOk(true);
            if (updateListener != null) {
                updateListener.onFirmwareUpdateUnfinished();
            }
        }

        @Override
        public void onResourceUpdateUnfinished(BluetoothDevice device) {
            Logger.i("JLWatchOp  onResourceUpdateUnfinished");
            notifyInitWatchOk(true);
            if (updateListener != null) {
                updateListener.onResourceUpdateUnfinished();
            }
        }

        @Override
        public void onWatchSystemInit(int resultCode) {
            notifyInitWatchOk(resultCode == 0);
            if (resultCode == 0) {
                Logger.debug("JLWatchOp isWatchSystemOk:" + isWatchSystemOk());
            }
            Logger.i("JLWatchOp  onWatchSystemInit  code:" + resultCode);
        }
    };

    /**
     * Both overrides act only when the helper is absent or isNordicPlatform() is true; otherwise
     * they do nothing beyond calling super.
     */
    private final BleCallback bleCallback = new BleCallback() {

        @Override
        public void onDeviceFound(BluetoothDevice device, int state) {
            super.onDeviceFound(device, state);
            if (bleManager == null || bleManager.isNordicPlatform()) {
                // The helper's state code is mapped before the switch, so the cases and
                // notifyBtDeviceConnection both see the mapped value.
                state = JieliBleUuids.mapTypeCode(state);
                JL_Log.d("JL_OTA==>", "onConnectChange connectStatus:" + state);
                Logger.debug("JLWatchOp onConnectChange connectStatus: " + state);
                switch (state) {
                    case 1:
                        // Mapped state 1 removes the pending 1600 ms connection check, because
                        // this event already reports the connection.
                        handler.removeMessages(0);
                        break;
                    case 0:
                        connected = false;
                        FileBrowseManager.getInstance().cleanCache();
                        break;
                    default:
                        break;
                }
                notifyBtDeviceConnection(device, state);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothDevice device, UUID uuid, byte[] data) {
            super.onCharacteristicRead(device, uuid, data);
            if (bleManager != null && !bleManager.isNordicPlatform()) {
                return;
            }
            if (uuid != null) {
                // Only payloads from charUuid02 reach the library; reads with a null UUID or from
                // any other characteristic are ignored.
                if (uuid.equals(JieliBleUuids.charUuid02)) {
                    notifyReceiveDeviceData(device, data);
                    JL_Log.d("JL_OTA==>", "onReceiveData device:" + device.getAddress() + "  UUID:" + uuid + "  bytes:" + ByteUtils.bytesToHexSpaced(data));
                }
            }
        }
    };


    public JieliWatchOp(Context context, int deviceType,
                        WatchUpdateListener updateListener,
                        WatchSystemInitCallback initListener) {
        super(deviceType);
        bleManager = BleHelper.getInstance();
        configureLog(context);

        this.updateListener = updateListener;
        this.initListener = initListener;

        handler = new WatchOpHandler(this);
        // The delays fix the order: the unfinished state is cleared before callbacks are
        // registered, and the connection check comes last, after the BLE callback is in place.
        handler.sendEmptyMessageDelayed(3, 500);
        handler.sendEmptyMessageDelayed(2, 1000);
        handler.sendEmptyMessageDelayed(0, 1600);
    }

    private void configureLog(Context context) {
        if (context != null) {
            com.jieli.jl_rcsp.util.JL_Log.setTagPrefix("JLRcspOp");
            com.jieli.jl_rcsp.util.JL_Log.configureLog(context, false, false);
        }
    }

    @Override
    public void release() {
        super.release();
        // Pending handler messages are removed here, so a queued registerCallbacks cannot run
        // after release.
        handler.removeCallbacksAndMessages(null);
        unregisterOnWatchCallback(watchCallback);
        if (bleManager != null) {
            bleManager.removeCallback(bleCallback);
        }
    }

    /**
     * Runs from message 2, not from the constructor, so no watch, protocol or BLE events reach
     * this object during the first 1000 ms.
     */
    private void registerCallbacks() {
        registerOnWatchCallback(watchCallback);
        registerOnRcspCallback(new RcspCommandCallback(this));
        bleManager.addCallback(bleCallback);
    }

    public void checkDeviceConnection() {
        notifyDeviceConnection();
    }

    private void notifyDeviceConnection() {
        if (bleManager == null) {
            return;
        }
        Logger.debug("JLWatchOp notifyDeviceConnection");
        // State 1 is reported only when the helper is connected, a device is known and the watch
        // system is not yet OK, so an initialised system is not reported connected again.
        if (bleManager.isConnected() && getConnectedDevice() != null && !isWatchSystemOk()) {
            Logger.debug("JLWatchOp notifyDeviceConnection CONNECTION_OK");
            notifyBtDeviceConnection(getConnectedDevice(), 1);
        }
    }

    /**
     * Reports the helper's current device as state 0. This runs at 500 ms, before any callbacks
     * are registered.
     */
    private void clearFirmwareUnfinished() {
        if (bleManager != null && bleManager.getDevice() != null) {
            Logger.debug("JLWatchOp clearFirmwareUnfinished");
            notifyBtDeviceConnection(bleManager.getDevice(), 0);
        }
    }

    private void notifyInitWatchOk(boolean ok) {
        Logger.debug("JLWatchOp setInitWatchOK " + ok);
        if (initListener != null) {
            initListener.onWatchSystemInit(ok);
        }
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        // The device argument is not used. Data always goes to charUuid01 of serviceUuid through
        // the helper, and false is returned when there is no helper or the helper's write returns
        // false.
        return bleManager != null && bleManager.write(JieliBleUuids.serviceUuid, JieliBleUuids.charUuid01, data);
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return bleManager == null ? null : bleManager.getDevice();
    }

    // Listener setters
    public void setOnWatchSystemInitListener(WatchSystemInitCallback listener) {
        this.initListener = listener;
    }

    public void setOnReceiveDataListener(DataReceiveListener listener) {
        this.dataListener = listener;
    }

    /**
     * Handles only command id 255, and only while a data listener is set; without a listener, even
     * commands that expect a response get none. Types 2 and 3 expect a response, which is sent
     * with status 0 and no param whether or not the command carried data.
     */
    private void handleCustomCommand(BluetoothDevice device, CommandBase command) {
        if (command.getId() != 255) return;
        if (dataListener == null) return;

        CustomCmd customCmd = (CustomCmd) command;
        boolean needResponse = customCmd.getType() == 2 || customCmd.getType() == 3;
        CustomParam param = customCmd.getParam();

        // A command with no param still gets its response, but the listener is not called.
        if (param == null) {
            if (needResponse) {
                customCmd.setParam(null);
                customCmd.setStatus(0);
                sendCommandResponse(device, customCmd, null);
            }
            return;
        }

        byte[] data = param.getData();
        if (dataListener != null) {
            dataListener.onDataReceived(data);
        }

        if (needResponse) {
            customCmd.setStatus(0);
            customCmd.setParam(null);
            sendCommandResponse(device, customCmd, null);
        }
    }

    // Handler class
    private static class WatchOpHandler extends Handler {
        /**
         * Held weakly so that queued delayed messages do not keep the op reachable; messages
         * handled after it is collected are dropped.
         */
        private WeakReference<JieliWatchOp> watchOpRef;

        WatchOpHandler(JieliWatchOp watchOp) {
            watchOpRef = new WeakReference<>(watchOp);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JieliWatchOp watchOp = watchOpRef.get();
            if (watchOp == null) return;

            // 0: check connection, 1: notify connection, 2: register callbacks, 3: clear unfinished firmware state
            switch (msg.what) {
                case 0:
                    watchOp.checkDeviceConnection();
                    break;
                case 1:
                    watchOp.notifyDeviceConnection();
                    break;
                case 2:
                    watchOp.registerCallbacks();
                    break;
                case 3:
                    watchOp.clearFirmwareUnfinished();
                    break;
            }
        }
    }

    // RcspCommandCallback class
    private static class RcspCommandCallback extends OnRcspCallback {
        /**
         * Weak reference, as in WatchOpHandler, so the registered protocol callback does not keep
         * the op reachable.
         */
        private WeakReference<JieliWatchOp> watchOpRef;

        RcspCommandCallback(JieliWatchOp watchOp) {
            watchOpRef = new WeakReference<>(watchOp);
        }

        @Override
        public void onRcspCommand(BluetoothDevice device, CommandBase command) {
            JieliWatchOp watchOp = watchOpRef.get();
            if (watchOp == null) {
                return;
            }
            watchOp.handleCustomCommand(device, command);
            Logger.debug("JLWatchOp onRcspCommand");
        }
    }

    // Listener interfaces
    public interface WatchUpdateListener {
        void onFirmwareUpdateUnfinished();

        void onResourceUpdateUnfinished();
    }

    public interface WatchSystemInitCallback {
        void onWatchSystemInit(boolean finished);

        void onMandatoryUpgrade();
    }

    public interface DataReceiveListener {
        void onDataReceived(byte[] data);
    }
}
