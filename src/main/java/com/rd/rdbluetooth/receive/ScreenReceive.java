/*
 * Tracks the screen state from system broadcasts and fans it out to StateCallback listeners.
 * Screen-off gives onStateChanged(false), screen-on gives onStateChanged(true), and unlock gives
 * onReady. The screenOn flag is updated before the listeners are called, so isScreenOn returns the
 * new state to any listener that checks it. Registration uses the same guarded register/unregister
 * pair as the other receivers.
 */
package com.rd.rdbluetooth.receive;

import ble.callback.StateCallback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏广播监听
 */

public class ScreenReceive extends BroadcastReceiver {
    public Context context;
    /**
     * Starts as true, so the screen is taken to be on until a SCREEN_OFF broadcast arrives.
     */
    public boolean screenOn = true;
    public final List<StateCallback> listeners = new ArrayList<>();//屏幕状态监听器
    public boolean registered = false;

    /**
     * Duplicates (by equals) are skipped, and a null listener is logged and ignored.
     */
    public void addListener(StateCallback listener) {
        if (listener == null) {
            Logger.error("SCAN <ScreenReceive> addScreenListener() listener == null");
            return;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    /**
     * 注册广播
     *
     * @param context 上下文对象
     */
    public void register(Context context) {
        this.context = context;
        // A null context, or a call while already registered, leaves the existing registration
        // unchanged.
        if (context == null || registered) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);  //亮屏
        filter.addAction(Intent.ACTION_SCREEN_OFF); //灭屏
        filter.addAction(Intent.ACTION_USER_PRESENT); //解锁
        context.registerReceiver(this, filter);
        registered = true;
    }

    /**
     * addListener never stores a listener twice, so a single remove takes it out completely.
     */
    public void removeListener(StateCallback listener) {
        if (listener == null) {
            Logger.error("SCAN <ScreenReceive> removeScreenListener() listener == null");
            return;
        }

        if (!listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    /**
     * Forces the flag to true without notifying any listener.
     */
    public void setScreenOn() {
        screenOn = true;
    }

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

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing intent or action is ignored before the switch, because switching on a null
        // String would throw.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        Logger.debug("AlertReceiver action=" + intent.getAction() + " listenerList size:" + listeners.size());
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_OFF: //息屏
                screenOn = false;
                if (!listeners.isEmpty()) {
                    for (StateCallback listener : listeners) {
                        if (listener != null) {
                            listener.onStateChanged(screenOn);
                        }
                    }
                }
                break;
            case Intent.ACTION_SCREEN_ON: //亮屏
                screenOn = true;
                if (!listeners.isEmpty()) {
                    for (StateCallback listener : listeners) {
                        if (listener != null) {
                            listener.onStateChanged(screenOn);
                        }
                    }
                }
                break;
            case Intent.ACTION_USER_PRESENT: //解锁(输完密码，进入桌面或者应用，会触发解锁广播)
                // An unlock also implies the screen is on, so the flag is set here as well.
                // Listeners get onReady instead of onStateChanged. This is the last case, so the
                // missing break lets nothing fall through.
                screenOn = true;
                if (!listeners.isEmpty()) {
                    for (StateCallback listener : listeners) {
                        if (listener != null) {
                            listener.onReady();
                        }
                    }
                }
        }
    }
}
