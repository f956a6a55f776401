/*
 * Callback contract for device responses, an int signal status, connection state changes and a
 * sync-enabled flag.
 */
package ble.callback2;

import app.device.reply.DeviceResponse;

public interface StatusListener {
    void onReceive(DeviceResponse deviceResponse);

    void onNordicSignal(int status);

    void onConnectionStateChanged(int status);

    void onSyncEnabledChanged(boolean flag);
}
