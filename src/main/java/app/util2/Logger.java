/*
 * Sends log text to android.util.Log under a single tag, with several alias methods per level that
 * forward to the same calls. logGatt dumps a GATT connection's services and characteristics at
 * debug level.
 */
package app.util2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

/** The app's log front: every level goes to android.util.Log under one tag. */
public class Logger {
    private static final String TAG = "RDLog";

    /**
     * String.valueOf makes a null message print as the text "null".
     */
    public static void verbose(String msg) { Log.v(TAG, String.valueOf(msg)); }
    /**
     * trace shares verbose's level. Below, d, print and logDetail go through debug, info and i go
     * through log, and e goes through error.
     */
    public static void trace(String msg) { Log.v(TAG, String.valueOf(msg)); }
    public static void debug(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void d(String msg) { debug(msg); }
    public static void print(String msg) { debug(msg); }
    public static void logDetail(String msg) { debug(msg); }
    public static void log(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void info(String msg) { log(msg); }
    public static void i(String msg) { log(msg); }
    public static void warn(String msg) { Log.w(TAG, String.valueOf(msg)); }
    public static void error(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void e(String msg) { error(msg); }

    /**
     * Log.e writes the throwable's stack trace after the message.
     */
    public static void error(String msg, Throwable tr) { Log.e(TAG, String.valueOf(msg), tr); }

    /** Lists the services and characteristics that a GATT discovery found. */
    public static void logGatt(BluetoothGatt gatt) {
        if (gatt == null) {
            return;
        }
        // Lists only what service discovery has found on this connection.
        for (BluetoothGattService service : gatt.getServices()) {
            debug("service " + service.getUuid());
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                debug("  characteristic " + c.getUuid() + " properties " + c.getProperties());
            }
        }
    }
}
