// Stand-in for the MediaTek wearable SDK's manager (obfuscated name x_2): not the real SDK; called
// members only. It keeps the registered controllers and connection callbacks and a connection
// state; there is no MTK watch in this world, so a connect attempt stays in CONNECTING until r().
package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class x_2 {
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final x_2 instance = new x_2();
    private final List<d_2> controllers = new ArrayList<>();
    private final List<w_2> callbacks = new ArrayList<>();
    private BluetoothDevice device;
    private int state = STATE_NONE;

    public static x_2 u() {
        return instance;
    }

    /** Configures the SDK (debug flag, context, tag, config resource). */
    public void z(Boolean debug, Context context, String tag, int configRes) {
    }

    public int y() {
        return state;
    }

    /** Starts listening. */
    public void I() {
        setState(STATE_LISTEN);
    }

    /** Stops the service. */
    public void q() {
        setState(STATE_NONE);
    }

    public void f(d_2 controller) {
        if (!controllers.contains(controller)) {
            controllers.add(controller);
        }
    }

    public void G(d_2 controller) {
        controllers.remove(controller);
    }

    public List<d_2> t() {
        return new ArrayList<>(controllers);
    }

    public void F(w_2 callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void J(w_2 callback) {
        callbacks.remove(callback);
    }

    public void H(BluetoothDevice device) {
        this.device = device;
        for (w_2 callback : new ArrayList<>(callbacks)) {
            callback.b(device);
        }
    }

    /** Connects to the device set with H. */
    public void m() {
        if (device != null) {
            setState(STATE_CONNECTING);
        }
    }

    /** Drops the link. */
    public void r() {
        if (state >= STATE_CONNECTING) {
            setState(STATE_LISTEN);
        }
    }

    public BluetoothDevice w() {
        return state == STATE_CONNECTED ? device : null;
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        if (old == newState) {
            return;
        }
        for (w_2 callback : new ArrayList<>(callbacks)) {
            callback.a(old, newState);
        }
        for (d_2 controller : new ArrayList<>(controllers)) {
            controller.f(newState);
        }
    }
}
