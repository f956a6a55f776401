// Stand-in for the MediaTek wearable SDK's manager (obfuscated name x_2): not the real SDK; called
// members only. It keeps the registered controllers and connection callbacks and the link state,
// and carries the controllers' data over a GATT link to the watch: m() connects to the device set
// with H (BluetoothDevice.connectGatt), finds the link service, and is CONNECTED once the watch's
// notifications are on; a controller's command is one write to the link's write characteristic,
// and each notification from the watch is handed to the controllers it is for (see dispatch). The
// link service and its characteristics are this stand-in's own choice; the watch stand-in offers
// them.
package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class x_2 {
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_CONNECT_FAIL = 4;
    public static final int STATE_CONNECT_LOST = 5;

    /** The link service on the watch: the SDK writes to WRITE, the watch notifies on NOTIFY. */
    public static final UUID SERVICE = UUID.fromString("0000a800-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000a801-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000a802-0000-1000-8000-00805f9b34fb");

    private static final x_2 instance = new x_2();
    private final List<d_2> controllers = new ArrayList<>();
    private final List<w_2> callbacks = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic write;
    private int state = STATE_NONE;

    public static x_2 u() {
        return instance;
    }

    /** Configures the SDK (debug flag, context, tag, config resource). */
    public void z(Boolean debug, Context context, String tag, int configRes) {
        this.context = context.getApplicationContext();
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
        close();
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

    /** Connects to the device set with H; a watch out of reach leaves the link CONNECTING until r(). */
    public void m() {
        if (device == null || context == null) {
            return;
        }
        close();
        setState(STATE_CONNECTING);
        gatt = device.connectGatt(context, false, link);
    }

    /** Drops the link; a connect still in progress ends as a failed one (CONNECT_FAIL). */
    public void r() {
        close();
        if (state >= STATE_CONNECTING) {
            setState(state == STATE_CONNECTING ? STATE_CONNECT_FAIL : STATE_LISTEN);
        }
    }

    /** The remote device set with H (kept while the link is lost until H(null)). */
    public BluetoothDevice w() {
        return device;
    }

    /** Sends one controller command to the watch. */
    void send(byte[] data) {
        if (state != STATE_CONNECTED || gatt == null || write == null) {
            throw new IllegalStateException("MTK watch not connected");
        }
        write.setValue(data);
        gatt.writeCharacteristic(write);
    }

    private void close() {
        BluetoothGatt g = gatt;
        gatt = null;
        write = null;
        if (g != null) {
            g.disconnect();
            g.close();
        }
    }

    /**
     * Data from the watch starts with a text header whose second word names the receiver: a
     * controller that lists receive tags gets what names one of them; a controller without any gets
     * everything (it sorts out its own).
     */
    private void dispatch(byte[] data) {
        String[] words = new String(data, 0, Math.min(data.length, 64)).split(" ");
        String receiver = words.length > 1 ? words[1] : "";
        for (d_2 controller : new ArrayList<>(controllers)) {
            if (controller.d().isEmpty() || controller.d().contains(receiver)) {
                controller.h(data);
            }
        }
    }

    private final BluetoothGattCallback link = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    close();
                    setState(state == STATE_CONNECTED ? STATE_CONNECT_LOST : STATE_CONNECT_FAIL);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                BluetoothGattService service = g == gatt ? g.getService(SERVICE) : null;
                if (service == null) {
                    return;
                }
                write = service.getCharacteristic(WRITE);
                if (g.setCharacteristicNotification(service.getCharacteristic(NOTIFY), true)) {
                    setState(STATE_CONNECTED);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            byte[] value = c.getValue().clone();
            main.post(() -> {
                if (g == gatt && state == STATE_CONNECTED) {
                    dispatch(value);
                }
            });
        }
    };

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
