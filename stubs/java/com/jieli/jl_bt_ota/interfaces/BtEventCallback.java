/* Stand-in for the Jieli OTA SDK (com.jieli.jl_bt_ota): not the real SDK; called members only. */
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

public abstract class BtEventCallback {
    /** status 1: the OTA link to the watch is ready. */
    public void onConnection(BluetoothDevice device, int status) {
    }
}
