/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp): not the real SDK; called members only. */
package com.jieli.jl_rcsp.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.base.CommandBase;

public abstract class OnRcspCallback {
    public void onRcspCommand(BluetoothDevice device, CommandBase command) {
    }
}
