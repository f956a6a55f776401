/*
 * Listens for system Bluetooth broadcasts and passes them on. When the adapter switches off or on,
 * it posts an OtherEvent, and on power-on it first resets the BleScanner2 scan counter. Bond-state
 * changes reach the registered ScanCallback2 listeners through onDeviceFound, with a bonded flag.
 * Pairing requests are only logged. register must succeed with a non-null Context before any
 * broadcast arrives, and the registered flag keeps register and unregister from acting twice.
 */
package com.rd.rdbluetooth.receive;

import ble.callback.ScanCallback2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;

import ble.search.BleScanner2;

import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统功能广播
 */

public class BleReceive extends BroadcastReceiver {
    public Context context;
    /**
     * Each listener is held at most once (addListener checks contains first), and a null is never
     * added.
     */
    public final List<ScanCallback2> listeners = new ArrayList<>();
    public boolean registered = false;

    public void addListener(ScanCallback2 listener) {
        if (listener == null) {
            return;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Bond results reuse the scan callback: each non-null listener, in insertion order, gets
     * onDeviceFound(device, bonded), where true means BOND_BONDED and false means BOND_NONE.
     */
    public final void notifyBondStateChanged(BluetoothDevice device, boolean bonded) {
        if (listeners.isEmpty()) {
            return;
        }

        for (ScanCallback2 bondStateCallback : listeners) {
            if (bondStateCallback != null) {
                bondStateCallback.onDeviceFound(device, bonded);
            }
        }
    }

    /**
     * 注册广播
     *
     * @param context 上下文对象
     */
    public void register(Context context) {
        this.context = context;

        // A null context, or a second call while already registered, returns without touching the
        // filter, and registered keeps its value.
        if (context == null || registered) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        //蓝牙状态的变化监听
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(this, filter);
        // The flag is set only after registerReceiver returns, so if that call throws, unregister
        // later does nothing.
        registered = true;
    }

    public void removeListener(ScanCallback2 listener) {
        if (listener == null) {
            return;
        }

        if (!listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    /**
     * 注销广播
     */
    public void unregister() {
        // If register never succeeded, this does nothing, so it can be called freely on teardown.
        if (!registered || context == null) {
            return;
        }

        context.unregisterReceiver(this);
        registered = false;
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug("AlertReceiver action=" + action);

        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:    //监听系统蓝牙状态
                // When EXTRA_STATE is missing, the default is STATE_OFF, so the intent is treated
                // as Bluetooth off. STATE_TURNING_ON and STATE_TURNING_OFF match neither branch
                // and are only logged.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (state == BluetoothAdapter.STATE_OFF) {
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_CHANGE_BLUETOOTH_OFF));
                } else if (state == BluetoothAdapter.STATE_ON) {
                    // The scan counter is reset before the ON event is posted.
                    BleScanner2.getInstance().resetScanTimes();
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_CHANGE_BLUETOOTH_ON));
                }
                Logger.debug("AlertReceiver called with: ACTION_STATE_CHANGED, state = [" + state + "]");
                break;
            case BluetoothDevice.ACTION_PAIRING_REQUEST:    //配对请求
                Logger.debug("AlertReceiver 发起配对请求!");
                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:  //监听蓝牙配对状态
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Without a device extra, nothing can be reported, so the method returns after
                // logging an error.
                if (device == null) {
                    Logger.error("AlertReceiver device == null");
                    return;
                }
                // The state is read from the device itself, not from the intent's bond-state
                // extra. BOND_BONDING is logged but never reaches the listeners.
                int bondState = device.getBondState();
                switch (bondState) {
                    case BluetoothDevice.BOND_NONE://取消配对/未配对
                        Logger.debug("AlertReceiver 配对状态 BOND_NONE");
                        notifyBondStateChanged(device, false);
                        break;
                    case BluetoothDevice.BOND_BONDING://配对中
                        Logger.debug("AlertReceiver 配对状态 BOND_BONDING");
                        break;
                    case BluetoothDevice.BOND_BONDED://配对成功
                        Logger.debug("AlertReceiver 配对状态 BOND_BONDED");
                        notifyBondStateChanged(device, true);
                        break;
                }
                break;
        }
    }
}
