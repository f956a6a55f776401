/*
 * A Bluetooth broadcast receiver that registers itself on the application context as soon as it is
 * built. Its filter holds ACTION_FOUND plus the EXTRA_DEVICE and EXTRA_NAME constants. onReceive
 * only logs each non-null action.
 */
package com.rd.rdbluetooth.search;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.util2.Logger;

import bluetooth.manager.BluetoothHelper;

/**
 * 蓝牙监听
 */

@SuppressLint("MissingPermission")
public class RDBleSearch2 extends BroadcastReceiver {
    public final Context context;
    public boolean registered = false;

    public RDBleSearch2(Context context) {
        // Called for its side effect only; the returned instance is not kept.
        BluetoothHelper.getInstance();
        // The application context is kept, so the registration lives beyond any Activity passed
        // in.
        this.context = context.getApplicationContext();
        register();
    }

    public final void register() {
        // Clearing any earlier registration first means repeated calls leave exactly one active
        // registration.
        unregister();

        if (context == null) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.EXTRA_DEVICE);
        filter.addAction(BluetoothDevice.EXTRA_NAME);
        context.registerReceiver(this, filter);
        registered = true;
    }

    public final void unregister() {
        if (!registered || context == null) {
            return;
        }

        context.unregisterReceiver(this);
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Logger.debug("SCAN <RDBleSearch2>  action=" + intent.getAction());
    }
}
