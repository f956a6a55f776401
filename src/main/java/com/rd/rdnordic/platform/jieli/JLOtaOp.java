/*
 * Adapts the OTA library's BluetoothOTAManager to the app's own BLE layer, so the library never
 * touches the radio directly. Events from the shared BleHelper arrive through bleCallback and are
 * forwarded into the library as connection, MTU and received-data calls. The library's outgoing
 * requests (send, connect, disconnect, look up the GATT or device) are answered by calling the
 * same helper. The constructor must run in order: assign the helper, reset the connection state,
 * register the callback, then apply the fixed configuration. startOTA wraps the caller's callback
 * so that the firmware file is deleted once the run stops.
 */
package com.rd.rdnordic.platform.jieli;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.util.FileUtil;
import com.jieli.jl_bt_ota.util.JL_Log;

import app.ble2.BleHelper;
import app.util2.ByteUtils;
import app.util2.Logger;

import ble.callback3.BleCallback;

import java.io.File;
import java.util.UUID;

final class JLOtaOp extends BluetoothOTAManager {

    /**
     * Process-wide helper taken from BleHelper.getInstance(); every write, disconnect and GATT or
     * device lookup made for the library goes through it.
     */
    public final BleHelper bleAgmHelper;

    /**
     * Added to the helper in the constructor and removed in release(). Each handler returns early
     * when the helper exists and reports a platform other than Nordic, so events are forwarded
     * only on that platform.
     */
    public final BleCallback bleCallback = new BleCallback() {

        /**
         * 改变蓝牙连接状态时回调
         *
         * @param device <link>BluetoothDevice</link>
         * @param status 连接状态
         */
        @Override
        public void onDeviceFound(BluetoothDevice device, int status) {
            super.onDeviceFound(device, status);
            if (null != bleAgmHelper && !bleAgmHelper.isNordicPlatform()) {
                return;
            }
            // The helper's status code is translated by JieliBleUuids.mapTypeCode before the
            // library sees it, because the library is given the mapped value and not the raw one.
            int connectStatus = JieliBleUuids.mapTypeCode(status);
            Logger.trace("JLOtaOp onConnectChange() connectStatus:" + connectStatus);

            JL_Log.d("JL_OTA==>", "onConnectChange connectStatus:" + connectStatus);

            // Device discovery events are treated as connection changes and passed into the
            // library's connection handling.
            onBtDeviceConnection(device, connectStatus);
        }

        /*
         * MTU 变化时回调
         *
         * @param gatt   <link>BluetoothGatt</link>
         * @param mtu    最新
         * @param status BluetoothGatt.GATT_SUCCESS 修改成功
         *               其它 修改失败
         */
        @Override
        public void onRssiRead(BluetoothGatt gatt, int mtu, int status) {
            super.onRssiRead(gatt, mtu, status);
            if (null != bleAgmHelper && !bleAgmHelper.isNordicPlatform()) {
                return;
            }
            // The values received here are passed on unchanged as an MTU change, with the second
            // argument treated as the MTU.
            onMtuChanged(gatt, mtu, status);
        }

        /**
         * 接收到蓝牙设备发送过来的数据
         *
         * @param device<link>BluetoothDevice</link>
         * @param data   设备发送以来的数据
         */
        @Override
        public void onCharacteristicRead(BluetoothDevice device, UUID uuid, byte[] data) {
            super.onCharacteristicRead(device, uuid, data);
            if (null != bleAgmHelper && !bleAgmHelper.isNordicPlatform()) {
                return;
            }
            JL_Log.d("JL_OTA==>", "onReceiveData device:" + device.getAddress()
                    + "  UUID:" + uuid);

            // A missing UUID or payload is logged and dropped instead of being handed to the
            // library.
            if (null == uuid || null == data) {
                Logger.e("JLOtaOp Error! onReceiveData() null");
                return;
            }

            // Only notifications from charUuid02 reach the library; data from any other
            // characteristic is ignored. Outgoing data uses charUuid01 (see sendDataToDevice).
            if (uuid.equals(JieliBleUuids.charUuid02)) {
                onReceiveDeviceData(device, data);

                JL_Log.d("JL_OTA==>", "onReceiveData device:" + device.getAddress()
                        + "  UUID:" + uuid + "  bytes:" + ByteUtils.bytesToHexSpaced(data));
            }


        }
    };

    //=======================================================================================


    public JLOtaOp(Context context) {
        super(context);
        Logger.trace("JLOtaOp()");
        // Turns library logging off and disables its log file for every instance.
        setupLog(context, false, false);

        bleAgmHelper = BleHelper.getInstance();

        // Runs after bleAgmHelper is assigned; if it ran earlier, the helper check would fail and
        // the library would not be told the current device's state.
        resetWatchState();
        bleAgmHelper.addCallback(bleCallback);

        //配置OTA
        configure2();

    }

    /**
     * When the helper is already connected, reports its device to the library with status 1, then
     * pushes the helper's MTU through setTargetDevice. Does nothing while disconnected.
     */
    public void configureOTA() {
        if (null != bleAgmHelper && bleAgmHelper.isConnected()) {
            Logger.debug("JLOtaOp  configureOTA() onBtDeviceConnection");
            onBtDeviceConnection(bleAgmHelper.getDevice(), 1);

            setTargetDevice();
        }

    }

    /**
     * With isLog true, every library log line is also passed to JL_Log.addLogOutput; with false,
     * no output hook is installed.
     */
    public void setupLog(Context context, boolean isLog, boolean isSaveLog) {
        JL_Log.setLog(isLog);
        JL_Log.setIsSaveLogFile(context, isSaveLog);
        if (isLog) {
            JL_Log.setLogOutput(new JL_Log.ILogOutput() {
                @Override
                public void output(String log) {
                    JL_Log.addLogOutput(log);
                }
            });
        }
    }


    /**
     * Pushes the helper's current MTU into the library, but only when a GATT is available from
     * getConnectedBluetoothGatt.
     */
    public final void setTargetDevice() {
        if (null != bleAgmHelper) {
            int mtu = bleAgmHelper.getMtu();
            if (getConnectedBluetoothGatt() != null) {
                Logger.debug("JLOtaOp  setTargetDevice() onMtuChanged() mtu:" + mtu);
                // Adds 3 to the helper's value before reporting it, e.g. a helper MTU of 244
                // reaches the library as 247, always marked as GATT_SUCCESS.
                onMtuChanged(getConnectedBluetoothGatt(), mtu + 3, BluetoothGatt.GATT_SUCCESS);
            }
        }
    }

    //============================================================================================


    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        // Opens no connection itself. If the helper is not already connected to this address, it
        // only turns off the helper's auto-reconnect.
        Logger.i("connectBluetoothDevice() Address:" + device.getAddress());
        if (null == bleAgmHelper) {
            Logger.e("connectBluetoothDevice() bleAgmHelper == null");
        } else {
            if (!bleAgmHelper.isConnectedTo(device.getAddress())) {
                bleAgmHelper.setAutoReconnect(false);
            }
        }
    }


    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        if (null == bleAgmHelper) {
            Logger.e("disconnectBluetoothDevice() bleAgmHelper == null");
        } else {
            // Disconnects whatever the helper is connected to; the device argument is not checked.
            bleAgmHelper.disconnect();
        }
    }

    @Override
    public void errorEventCallback(BaseError baseError) {

    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        if (null == bleAgmHelper) {
            Logger.e("getConnectedBluetoothGatt() bleAgmHelper == null");
            return null;
        } else {
            // The library's GATT is the helper's GATT, so MTU updates and writes all refer to the
            // one shared connection.
            return bleAgmHelper.getGatt();
        }
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        if (null == bleAgmHelper) {
            Logger.e("getConnectedDevice() bleAgmHelper == null");
            return null;
        } else {
            Logger.debug("getConnectedDevice() = null ==>" + (bleAgmHelper.getDevice() == null));
            return bleAgmHelper.getDevice();
        }
    }

    @Override
    public void release() {
        // The library releases first, then the callback is removed so no further helper events are
        // forwarded into it.
        super.release();

        if (null != bleAgmHelper) {
            bleAgmHelper.removeCallback(bleCallback);
        }
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        if (null == bleAgmHelper) {
            Logger.e("sendDataToDevice() bleAgmHelper == null");
            return false;
        } else {
            final UUID sUUID = JieliBleUuids.serviceUuid;
            final UUID cUUID = JieliBleUuids.charUuid01;
            // The helper's UUID pair is set to the service and write characteristic before each
            // write, so it is updated on every send.
            bleAgmHelper.setUuids(sUUID, cUUID);

            // The device argument is ignored; the helper writes to its own connection and its
            // result is returned.
            return bleAgmHelper.write(sUUID, cUUID, data);
        }
    }


    @Override
    public void startOTA(final IUpgradeCallback callback) {
        // Refreshes the MTU before handing over, so the library starts with the helper's current
        // value and not the configured 20.
        setTargetDevice();
        super.startOTA(new ForwardingUpgradeCallback(callback));
    }

    public void configure2() {
        // The library is told not to negotiate MTU, authenticate or reconnect by itself. It starts
        // at MTU 20 and is updated through setTargetDevice().
        BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
        configure.setPriority(0)
                .setNeedChangeMtu(false)
                .setMtu(20)
                .setUseAuthDevice(false)
                .setUseReconnect(false);

        // Runs from the constructor, so each instance uses these settings from its first call.
        configure(configure);
    }


    /**
     * If the helper knows a device, reports it to the library with status 0; with no device,
     * nothing is sent.
     */
    public final void resetWatchState() {
        if (null != bleAgmHelper && bleAgmHelper.getDevice() != null) {
            Logger.debug("JLOtaOp resetWatchState");
            onBtDeviceConnection(bleAgmHelper.getDevice(), 0);
        }
    }


    /**
     * Passes each upgrade event to an optional delegate, which may be null. It adds one action:
     * cleanup when the run stops.
     */
    public final class ForwardingUpgradeCallback implements IUpgradeCallback {

        public final IUpgradeCallback delegate;

        public ForwardingUpgradeCallback(IUpgradeCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onCancelOTA() {
            if (delegate != null) {
                delegate.onCancelOTA();
            }
        }

        @Override
        public void onError(BaseError error) {
            if (delegate != null) {
                delegate.onError(error);
            }
        }

        @Override
        public void onNeedReconnect(String address, boolean useNewReconnectWay) {
            if (delegate != null) {
                delegate.onNeedReconnect(address, useNewReconnectWay);
            }
        }

        @Override
        public void onProgress(int type, float progress) {
            if (delegate != null) {
                delegate.onProgress(type, progress);
            }
        }

        @Override
        public void onStartOTA() {
            if (delegate != null) {
                delegate.onStartOTA();
            }
        }

        @Override
        public void onStopOTA() {
            if (delegate != null) {
                delegate.onStopOTA();
            }
            // 升级结束后删除临时固件
            String firmwareFilePath = getBluetoothOption().getFirmwareFilePath();
            if (firmwareFilePath != null) {
                FileUtil.deleteFile(new File(firmwareFilePath));
            }
        }
    }
}
