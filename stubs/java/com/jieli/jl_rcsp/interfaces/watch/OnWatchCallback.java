/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp): not the real SDK; called members only. */
package com.jieli.jl_rcsp.interfaces.watch;

import android.bluetooth.BluetoothDevice;

public abstract class OnWatchCallback {
    public void onConnectStateChange(BluetoothDevice device, int status) {
    }

    public void onWatchSystemInit(int resultCode) {
    }

    public void onMandatoryUpgrade(BluetoothDevice device) {
    }

    public void onResourceUpdateUnfinished(BluetoothDevice device) {
    }
}
