/*
 * Keeps its own registration state: register stores the context, listens for the three
 * time-related broadcasts and sets registered, and unregister undoes that once.
 */
package com.rd.rdbluetooth.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;

import app.util2.Logger;

/**
 * 系统时间/日期/时区变化广播: posts OtherEvent STATE_TIME_CHANGED (2003), on which
 * BluetoothLeService sends the phone's time to the watch again.
 */
public class DataChangeReceiver extends BroadcastReceiver {
    public Context context;
    public boolean registered = false;

    public void unregister() {
        // Skipping when not registered avoids the IllegalArgumentException that Android raises
        // when unregistering a receiver it does not hold.
        if (!registered || context == null) {
            return;
        }
        context.unregisterReceiver(this);
        registered = false;
    }

    public void register(Context context) {
        // Kept so that unregister can later use the same context.
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(this, filter);
        registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug("DataChangeReceiver action=" + action);
        // Any other action is only logged; each of the three posts the same OtherEvent, so
        // listeners can't tell which change happened.
        if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_DATE_CHANGED.equals(action)
                || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            EventUtils.post(new OtherEvent(OtherEvent.STATE_TIME_CHANGED));
        }
    }
}
