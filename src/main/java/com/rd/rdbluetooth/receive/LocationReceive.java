/*
 * Turns the system locale-change broadcast into an OtherEvent with STATE_LOCALE_CHANGED, posted on
 * the default EventBus, after register has been called with a Context.
 */
package com.rd.rdbluetooth.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.rd.rdbluetooth.event.OtherEvent;

import app.util2.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统语言切换广播
 */

public class LocationReceive extends BroadcastReceiver {
    public Context context;
    public boolean registered = false;


    /**
     * 注销广播
     */
    public void unregister() {
        if (!registered || context == null) {
            return;
        }

        context.unregisterReceiver(this);
        registered = false;
    }

    /**
     * 注册广播
     *
     * @param context 上下文对象
     */
    public void register(Context context) {
        // Unlike unregister, this has no guard: a null context throws inside registerReceiver, and
        // a second call registers the receiver again.
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        context.registerReceiver(this, filter);
        registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug("AlertReceiver action=" + action);
        // Any action other than ACTION_LOCALE_CHANGED is logged and ignored.
        if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
            EventBus.getDefault().post(new OtherEvent(OtherEvent.STATE_LOCALE_CHANGED));
        }
    }
}
