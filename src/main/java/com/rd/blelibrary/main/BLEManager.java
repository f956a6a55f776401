/*
 * A singleton entry point for BLE work that inherits everything from BluetoothBleManager and
 * forwards most calls unchanged. Sending goes to the parent's BLESend and notification setup goes
 * to its notification manager. Each of those steps silently does nothing when the helper is null.
 * The configuration methods return this so calls can be chained, for example
 * getInstance().setUuids(s, c).setMtu(247).
 */
package com.rd.blelibrary.main;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.util.UUID;

import ble.callback3.BleCallback;

/**
 * BLE 外观类：[Facade（外观模式）]
 * 职责：
 * 1. 作为 BLE 能力的统一入口。
 * 2. 屏蔽内部 [BluetoothBleManager] 及其底层组件（通知、发送、回调等）的复杂度。
 * 3. 提供链式编程风格（Fluent API）以简化调用。
 */
public class BLEManager extends BluetoothBleManager {

    /**
     * volatile makes sure a thread that sees a non-null instance also sees a fully built object,
     * which the double-checked locking in getInstance depends on.
     */
    public static volatile BLEManager instance;

    // 在首次 getInstance 时自动初始化。
    public BLEManager() {
        super.init();
    }

    /**
     * Locks only while the first instance is being created. After that, every call returns the
     * cached object without taking the lock.
     */
    public static BLEManager getInstance() {
        if (instance == null) {
            synchronized (BLEManager.class) {
                if (instance == null) {
                    instance = new BLEManager();
                }
            }
        }
        return instance;
    }


    // ==========================================
    // 基础连接与状态管理
    // ==========================================

    @Override
    public boolean connect(String mac, String name) {
        return super.connect(mac, name);
    }

    /**
     * This overload resets the whole connection through resetConnection, while clearState goes
     * through disconnect with status 0.
     */
    public void disconnect() {
        super.resetConnection();
    }

    @Override
    public void disconnect(int status) {
        super.disconnect(status);
    }

    public void clearState() {
        super.disconnect(0);
    }

    // ==========================================
    // 服务与特征值配置
    // 设计模式：Fluent Interface（流式接口）
    // ==========================================

    /**
     * 设置服务与特征值 UUID。
     */
    public BLEManager setServiceUuids(UUID service, UUID characteristic) {
        // When there is no notification manager, nothing is registered, yet the method still
        // returns this, so the caller gets no sign that nothing happened.
        BleNotificationManager notifyManager = super.getNotifyManager();
        if (notifyManager != null) {
            notifyManager.addNotification(service, characteristic);
        }
        return this;
    }

    // ==========================================
    // 数据传输 (Data Transmission)
    // ==========================================

    /**
     * 发送数据（使用默认 UUID）。
     */
    public boolean sendData(byte[] data) {
        // Returns false only when there is no sender or the data is null or empty. True means the
        // data was queued in BLESend, not that it was written.
        BLESend bleSend = super.getBleSend();
        return bleSend != null && bleSend.sendDefaultData(data);
    }

    public boolean sendData(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        BLESend bleSend = super.getBleSend();
        return bleSend != null && bleSend.sendData(serviceUuid, characteristicUuid, data);
    }

    /**
     * The delay is applied only between queued packets. Retries after a failed write keep their
     * fixed 300 ms.
     */
    public boolean setSendDelay(boolean useDelay, long delayMs) {
        BLESend bleSend = super.getBleSend();
        return bleSend != null && bleSend.setSendDelay(useDelay, delayMs);

    }

    @Override
    public void writePacket(BleCallback callback) {
        super.writePacket(callback);
    }

    /**
     * Sets the default target used by sendData(byte[]). BLESend looks up the GATT handles again
     * when the cached characteristic doesn't match the new one.
     */
    public BLEManager setUuids(UUID service, UUID characteristic) {
        BLESend bleSend = super.getBleSend();
        if (bleSend != null) {
            bleSend.setUuids(service, characteristic);
        }
        return this;
    }

    /**
     * Returns this whatever the MTU request's outcome is. sendData reads the packet size from
     * BLESend.mtuSize, which the request does not change directly.
     */
    public BLEManager setMtu(int mtu) {
        super.requestMtu(mtu);
        return this;
    }
    @Override
    public void handlePacket(BleCallback callback) {
        super.handlePacket(callback);
    }

    // ==========================================
    // Getter 与 状态查询 (Accessors)
    // ==========================================

    @Override
    public BluetoothGatt getGatt() {
        // Everything from here down simply forwards to BluetoothBleManager.
        return super.getGatt();
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return super.getConnectedDevice();
    }

    @Override
    public String getDeviceName() {
        return super.getDeviceName();
    }

    @Override
    public String getDeviceAddress() {
        return super.getDeviceAddress();
    }

    @Override
    public int getMtu() {
        return super.getMtu();
    }

    @Override
    public boolean isConnected() {
        return super.isConnected();
    }

    @Override
    public boolean isClassicConnected(String macAddress) {
        return super.isClassicConnected(macAddress);
    }
}
