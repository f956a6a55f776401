/*
 * Re-reads the 12/24 hour setting each time the system reports a change. When the new value
 * differs from the server's cached format, it stores the value and pushes it to the client. All
 * state goes through TimeFormatGattServer's static accessors.
 */
package app.timeformat;

import android.bluetooth.BluetoothGattCharacteristic;
import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

/**
 * Watches the system 12/24 hour setting and notifies the connected device when it changes.
 */
public class TimeFormatObserver extends ContentObserver {
    public final TimeFormatGattServer timeServer;

    public TimeFormatObserver(TimeFormatGattServer timeFormatGattServer, Handler handler) {
        super(handler);
        timeServer = timeFormatGattServer;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange) {
        Log.d("TimeFormatGattServer", "onChange, " + selfChange);
        int timeFormat = TimeFormatGattServer.queryTimeFormat(timeServer);
        // Unchanged values are skipped, so repeated change reports send nothing. The cache is
        // updated even when no client is listening, so the next read returns the new value.
        if (timeFormat != TimeFormatGattServer.storedTimeFormatOf(this.timeServer)) {
            Log.d("TimeFormatGattServer", "onChange(), notify format: " + timeFormat);
            TimeFormatGattServer.setTimeFormat(this.timeServer, timeFormat);
            if (TimeFormatGattServer.isNotificationsEnabled(this.timeServer) && TimeFormatGattServer.getConnectedDevice(this.timeServer) != null && TimeFormatGattServer.getTimeFormatCharacteristic(this.timeServer) != null) {
                TimeFormatGattServer.getTimeFormatCharacteristic(this.timeServer).setValue(TimeFormatGattServer.storedTimeFormatOf(this.timeServer), BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                // The final false sends a notification rather than an indication. For example,
                // switching the setting from 12 to 24 hour stores 1 and sends the byte 1.
                TimeFormatGattServer.getGattServer(this.timeServer).notifyCharacteristicChanged(TimeFormatGattServer.getConnectedDevice(this.timeServer), TimeFormatGattServer.getTimeFormatCharacteristic(this.timeServer), false);
            }
        }
    }
}
