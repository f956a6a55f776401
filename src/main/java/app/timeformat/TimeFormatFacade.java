/*
 * Hands out the time-format GATT server singleton as a GattServerProvider, creating it on first
 * call.
 */
package app.timeformat;

import android.content.Context;

import ble.gatt.GattServerProvider;

public class TimeFormatFacade {
    public static final GattServerProvider getTimeFormatServer(Context context) {
        return TimeFormatGattServer.getInstance(context);
    }
}
